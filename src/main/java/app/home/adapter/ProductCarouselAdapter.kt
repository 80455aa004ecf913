/*
 * Binds a list of ContentData entries into product cards, each with a rounded image, title,
 * prices, discount, shade count, tag chips and an add-to-cart button. Every card and its button
 * share one clickListener and carry their data as view tags keyed by string resource ids, so the
 * listener can tell which product, position, section and layout was tapped. The button state
 * depends on the first variant's stock against a threshold. That threshold starts at 0 and is
 * replaced from Firebase Remote Config through the UpdateListener callback. In-stock products get
 * a product type tag; the rest get the notify-me state.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener

import app.shop.main.home.sections.holder.EmptyViewHolder as HelpItemHolderW

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.homeV2.ContentData

import app.review.decoration.RightSpacingDecoration as TagItemDecoration
import app.productscreen.adapter.TagsAdapter2
import app.utils.ListUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlin.math.roundToInt

/**
 * A null items list counts as empty. mainItemViewIndex, sectionTitle and layoutType are only
 * copied onto each card as tags.
 */
class ProductCarouselAdapter(
    var items: java.util.ArrayList<ContentData>?,
    val activity: AppCompatActivity,
    var clickListener: View.OnClickListener?,
    var mainItemViewIndex: Int?,
    var sectionTitle: String?,
    var layoutType: Int?
) : RecyclerView.Adapter<HelpItemHolderW>(),
    UpdateListener {

    /**
     * Stock level at or below which the first variant counts as out of stock.
     */
    var outOfStockThreshold = 0L

    init {
        val displayMetrics = activity.resources?.displayMetrics
        val builder = AppUpdateBuilderFactory().createBuilder(activity)
        builder.setUpdateNeededListener(this)
        // The threshold arrives later in onUpdateNeeded, and no cards are rebound then, so cards
        // bound earlier keep the state computed with 0.
        builder.checkForUpdate()
    }

    /**
     * Tags the add-to-cart button with a product type taken from the product's tag string. Each
     * check is a substring test on that one string, and the first match wins. A product carrying
     * several listed tags gets the earliest one in this order. A null tag string changes nothing.
     */
    fun applyProductTypeTag(contentData: ContentData?, holder: HelpItemHolderW) {
        val tags = contentData?.product_json?.tags
        println("Tags : $tags")
        if (tags != null) {
            when {
                tags.contains(Constants.Tags.SINGLE_PRODUCT) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
                        .setTag(R.string.tag_product_type, Constants.Tags.SINGLE_PRODUCT)
                }
                tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
                        .setTag(R.string.tag_product_type, Constants.Tags.PRODUCT_WITH_SWATCHES)
                }

                tags.contains(Constants.Tags.GIFT_CARD) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
                        .setTag(R.string.tag_product_type, Constants.Tags.GIFT_CARD)
                }

                tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
                        .setTag(R.string.tag_product_type, Constants.Tags.PRODUCT_WITH_SELECTION)
                }

                tags.contains(Constants.Tags.GWP) -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
                        .setTag(R.string.tag_product_type, Constants.Tags.GWP)
                }
                else -> {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
                        .setVisibility(View.VISIBLE)
                    if (contentData?.product_json?.variants != null && contentData?.product_json?.variants?.size == 1) {
                        val variants = contentData?.product_json?.variants!![0]
                        if (variants.inventory_quantity != null && variants.inventory_quantity!!.toInt() > outOfStockThreshold) {
                            // In stock: the button keeps its current state
                        } else {
                            setNotifyMeState(holder)
                        }
                    } else {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
                            .setTag(R.string.tag_product_type, null)
                    }
                }
            }
        }
    }

    /**
     * Swaps the button to the disabled drawable and tags it NOTIFY_ME, so the click listener can
     * tell this state apart from a product type.
     */
    fun setNotifyMeState(holder: HelpItemHolderW) {
        holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
            .setBackground(activity.resources.getDrawable(R.drawable.ic_addproduct_icon_disable_new))
        holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
            .setTag(R.string.tag_product_type, Constants.Tags.NOTIFY_ME)
    }

    override fun onBindViewHolder(holder: HelpItemHolderW, i: Int) {
        val contentData = items?.get(i)
        val product_json = contentData?.product_json

        // Corners are rounded by the tweleve_dp dimension. skipMemoryCache(true) keeps these
        // images out of Glide's memory cache, so each bind loads them again.
        Glide.with(holder.itemView.context)
            .load(product_json?.image?.src).apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.context.resources.getDimensionPixelSize(
                R.dimen.tweleve_dp)))).skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_promotion))

        holder.itemView.findViewById<TextView>(R.id.text_view_promotion_title).text =
            product_json?.title

        val variants = product_json?.variants?.getOrNull(0)
        val price = variants?.price
        // A blank compare-at price counts as absent, so neither it nor a discount is shown.
        val compare_at_price = variants?.compare_at_price?.takeIf { it.isNotBlank() }

        if (compare_at_price != null) {
            // The string is parsed and cut to whole rupees, e.g. "499.99" shows as "₹499".
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price).text =
                "₹${compare_at_price.toDouble().toInt()}"
            holder.itemView.findViewById<TextView>(R.id.textview_compare_price).visibility=View.VISIBLE
        }

        if (price != null) {
            holder.itemView.findViewById<TextView>(R.id.textview_price).text =
                "₹${price.toInt()}"
            holder.itemView.findViewById<TextView>(R.id.textview_price).visibility=View.VISIBLE
        }

        // The positive check avoids dividing by zero. Example: compare-at 500 and price 400 give
        // (100 × 100) / 500 = 20, shown as "(20% Off)"; a fractional discount is rounded to the
        // nearest whole percent.
        if (price != null && compare_at_price != null && compare_at_price.toDouble() > 0.0) {
            val discount = ((compare_at_price.toDouble() - price) * 100) / compare_at_price.toDouble()
            holder.itemView.findViewById<TextView>(R.id.textview_discount).setText("(${discount.roundToInt()}% Off)")
            holder.itemView.findViewById<TextView>(R.id.textview_discount).visibility=View.VISIBLE
        }

        // The card carries its content data, handle, name, layout type, position, parent item
        // index and section title as tags for the shared click listener.
        holder.itemView.setOnClickListener(this.clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_three, contentData)
        holder.itemView.setTag(R.string.tag_handle, product_json?.handle)
        holder.itemView.setTag(R.string.tag_product_name, product_json?.title)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, i)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemViewIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)

        // Only products with more than one variant show the shade row, e.g. 3 variants give "3
        // Shades". Otherwise the shade views become invisible but keep their space.
        if (product_json?.variants != null && product_json?.variants?.size!! > 1) {
            holder.itemView.findViewById<ImageView>(R.id.image_view_shades)?.visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.textview_shade_count)?.text =
                "${product_json.variants?.size} Shades"
            holder.itemView.findViewById<TextView>(R.id.textview_shade_count)?.visibility =
                View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.linear_layout_shades).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.image_view_shades)?.visibility =
                View.INVISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.linear_layout_shades).visibility =
                View.INVISIBLE
        }


        // The button gets the same content data tag and the same listener as the card, so both
        // taps reach one handler.
        holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
            .setTag(R.string.tag_adapter_layout_three, contentData)

        holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
            .setOnClickListener(this.clickListener)

        // A missing or empty variant list gives notify-me. So does a first variant with no
        // quantity, or one at or below the threshold. Only a stocked first variant reaches
        // applyProductTypeTag. Example with threshold 2: quantity 2 gives notify-me, and quantity
        // 3 gets a type tag.
        if (product_json?.variants == null || product_json.variants?.size!! < 1) {
            setNotifyMeState(holder)
        } else {


            if (product_json.variants?.get(0)?.inventory_quantity != null) {
                if (product_json.variants?.get(0)?.inventory_quantity!!.toInt() > outOfStockThreshold) {
                    applyProductTypeTag(contentData, holder)
                } else {
                    setNotifyMeState(holder)
                }
            } else {
                setNotifyMeState(holder)
            }
        }

        // This is set after the stock branch, so the handle tag is present in every button state.
        holder.itemView.findViewById<AppCompatButton>(R.id.button_add_to_cart_with_plus_button)
            .setTag(R.string.tag_handle, product_json?.handle)


        // The comma-separated tag string is split into a list and passed to
        // ListUtils.TagListParser; the result decides whether the tag chips show.
        val tagList: ArrayList<String>? = ListUtils.TagListParser.parse(
            product_json?.tags?.split(",")
                    ?.toCollection(ArrayList<String>())
        )?.toCollection(ArrayList<String>())

        // A null or empty parsed list hides the tag row.
        if (tagList != null && tagList.isNotEmpty()) {
            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                View.VISIBLE
            // The decoration is attached only once per holder, so decorations do not pile up on
            // rebind, while the adapter is replaced on later binds.
            if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter == null) {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter =
                    TagsAdapter2(
                        tagList
                    )
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags)
                    ?.addItemDecoration(
                        TagItemDecoration()
                    )
            } else {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter =
                    TagsAdapter2(tagList)
            }
        } else {
            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                View.GONE
        }


    }

    /**
     * The view type is ignored, so every card uses the same layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): HelpItemHolderW {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_layout_three, viewGroup, false)
        return HelpItemHolderW(view)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * A blank value leaves the threshold unchanged; otherwise it is read as a Long. No cards are
     * rebound here.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val firebaseRemoteConfigValue =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (firebaseRemoteConfigValue.asString() != null) {
            val value = firebaseRemoteConfigValue.asString()
            if (value.trim().isNotEmpty()) {
                outOfStockThreshold = firebaseRemoteConfigValue.asLong()
            }
        }
    }

    /**
     * A failed check leaves the threshold at its current value.
     */
    override fun onFailure() {

    }

    /**
     * Returning the position gives every card its own view type, so a holder is reused only for
     * the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
