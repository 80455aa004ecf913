/*
 * Binds similar products into cards. Each card shows the title, a whole-rupee price and compare-at
 * price, a rounded discount, an image and a cart button labelled by sugar_type. Each bind tags the
 * wish-list and cart views with the product, so the shared listener passed in can tell which card
 * was used. A tap on the card itself is handled here: it reports the click to two analytics
 * trackers, then opens a new ProductScreenActivity for that product and finishes the current one.
 */
package app.productscreen.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import app.productscreen.viewholder.SimilarProductViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.adapter_similar_products.view.*

class SimilarProductsAdapter(
    private val activity: ProductScreenActivity,
    private val similarProducts: ArrayList<SimilarProduct>?,
    private var clickListener: View.OnClickListener?,
    private var trackingPage: String?,
    private var trackingSource: String?,
) :
    RecyclerView.Adapter<SimilarProductViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarProductViewHolder {
        return SimilarProductViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_similar_products, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SimilarProductViewHolder, position: Int) {
        val similarProduct = similarProducts?.get(position)
        val price = similarProduct?.product_price
        val comparePrice = similarProduct?.compare_at_price
        holder.titleView.text = similarProduct?.title
        // Cleared first so a recycled holder never keeps the previous product's compare-at price
        // when this one has none.
        holder.compareAtPriceView.text = ""
        comparePrice?.let {
            holder.compareAtPriceView.text = "\u20B9" + (similarProduct?.compare_at_price?.toDouble()?.toInt())
        }

        holder.priceView.text = "\u20B9" + (similarProduct?.product_price?.toDouble()?.toInt())

        if (similarProduct?.compare_at_price != null &&
            price != null &&
            comparePrice != null &&
            comparePrice.toDouble() > 0.0
        ) {
            // The discount is taken from the compare-at price, which must be positive because it
            // is the divisor. For example, compare 600 and price 450 give (150 * 100) / 600 = 25,
            // shown as "(25% Off)". A price above the compare-at price gives a negative
            // percentage.
            val discountPercent =
                ((comparePrice.toDouble() - price.toDouble()) * 100) / comparePrice.toDouble()
            holder.discountView.text =
                "("+ discountPercent.roundToInt() + "% Off)"
            holder.discountView.visibility = View.VISIBLE
        } else {
            // Only the text is cleared here; visibility stays as the holder last had it.
            holder.discountView.text = ""
        }
        // The wish-list and cart buttons keep this shared listener, but the card's own listener is
        // replaced by the lambda set further down.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.image_view_wish_list.setOnClickListener(clickListener)
        holder.itemView.button_similar_product_add_to_cart.setOnClickListener(clickListener)
        // The product is stored under separate tag keys on each button, and the cart button also
        // carries the adapter position, so the shared listener can read both from the clicked
        // view.
        holder.itemView.image_view_wish_list.setTag(R.string.tag_similar_product_wish_list, similarProduct)
        holder.itemView.button_similar_product_add_to_cart.setTag(R.string.tag_similar_product_add_to_cart, similarProduct)
        holder.itemView.button_similar_product_add_to_cart.setTag(R.string.position_similar, position)
        // Corners are rounded to the eight_dp dimension, and Glide's memory cache is bypassed,
        // with a placeholder shown until the image arrives.
        Glide.with(holder.itemView.context).load(similarProduct?.image?.src)
            .apply(
                RequestOptions.bitmapTransform
                    (
                    RoundedCorners(
                        holder.itemView.context.resources.getDimensionPixelSize(
                            R.dimen.eight_dp
                        )
                    )
                )
            )

            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.image_view_collection)

        // A view holds one click listener, so this replaces the shared one, and card taps run this
        // lambda instead.
        holder.itemView.setOnClickListener { v->
            WebEngageTracker.similarProductClickEvent(
                activity,
                trackingSource,
                trackingPage,
                position,
                similarProduct?.title,
                similarProduct?.variant_title
            )
            AnalyticsEventDispatcher.trackMultiFieldNamedEvent(
                activity,
                trackingSource,
                trackingPage,
                position,
                similarProduct?.title,
                similarProduct?.variant_title
            )

            // The new screen receives the handle under the Constants key and the product id under
            // "id". Finishing the current screen afterwards keeps repeated similar-product taps
            // from stacking product screens.
            val intent = Intent(activity, ProductScreenActivity::class.java)
            val bundle = Bundle()
            bundle.putString(
                Constants.Bundle.Handle,
                similarProduct?.handle
            )
            bundle.putString("id", similarProduct?.product_id.toString())
            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.finish()
        }

        bindCartButton(similarProduct, holder)
    }

    // Maps sugar_type 0, 1, 3 and 2 to the add-to-cart, select-shade, select-value and
    // choose-product labels, each in white and visible. A null type makes the button invisible
    // while keeping its space. Any other number leaves the button's text, color and visibility as
    // the holder last had them.
    fun bindCartButton(similarProduct: SimilarProduct?, holder: SimilarProductViewHolder) {
        // THE BUTTON LABEL DEPENDS ON THE PRODUCT'S SUGAR TYPE
        val sugar_type = similarProduct?.sugar_type
        if (sugar_type != null) {
            if (sugar_type == 0) {
                holder.itemView.button_similar_product_add_to_cart.setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.button_similar_product_add_to_cart.text =
                    holder.itemView.resources.getString(R.string.title_add_to_cart_collection)
                holder.itemView.button_similar_product_add_to_cart.visibility=View.VISIBLE

            } else if (sugar_type==1) {

                holder.itemView.button_similar_product_add_to_cart.setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.button_similar_product_add_to_cart.text=
                    holder.itemView.resources.getString(R.string.title_select_shade_collection)
                holder.itemView.button_similar_product_add_to_cart.visibility=View.VISIBLE

            }
            else if(sugar_type==3){

                holder.itemView.button_similar_product_add_to_cart.setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.button_similar_product_add_to_cart.text=
                    holder.itemView.resources.getString(R.string.title_select_value_collection)
                holder.itemView.button_similar_product_add_to_cart.visibility=View.VISIBLE
            }
            else if(sugar_type==2){
                holder.itemView.button_similar_product_add_to_cart.setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.button_similar_product_add_to_cart.text=
                    holder.itemView.resources.getString(R.string.title_choose_product_collection)
                holder.itemView.button_similar_product_add_to_cart.visibility=View.VISIBLE
            }
        } else {
            holder.itemView.button_similar_product_add_to_cart.visibility = View.INVISIBLE
        }
    }

    // A null product list yields zero rows.
    override fun getItemCount(): Int {
        return similarProducts?.size
            ?: 0
    }

}
