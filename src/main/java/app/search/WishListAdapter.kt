/*
 * Renders wishlisted products as cards in a ListAdapter that diffs with ItemDiffFactory, and takes
 * its out-of-stock threshold from Firebase Remote Config through the update builder started in
 * init. onBindViewHolder fills the image, title, price, compare-at price and discount from the
 * first variant. It then styles the action button through bindTagButton or bindOutOfStockButton,
 * both of which compare inventory against outOfStockLimit. The item is stored in view tags under
 * several keys, and the activity listens for clicks on the card, the action button and the
 * wishlist icon.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.recyclerview.widget.ListAdapter

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity

import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import kotlin.math.roundToInt

import e.d.a.wishlist.ItemDiffFactory
import e.d.a.wishlist.WishListViewHolder

import app.utils.ListUtils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class WishListAdapter(private val activity: UpdateSearchScreenActivity?) :
    ListAdapter<GetWishListResponseBody, WishListViewHolder>(ItemDiffFactory.getDiffCallback()), UpdateListener {

    /**
     * Stock threshold: a single-variant product is in stock only when its quantity is strictly
     * greater than this value. It stays 0 until onUpdateNeeded reads a non-blank remote value, so
     * by default a quantity of 1 is in stock and 0 is not. With a limit of 2, a quantity of 2 is
     * sold out and 3 is in stock.
     */
    var outOfStockLimit: Long = 0
    /**
     * Optional pixel size for the product image, applied to its layout params only when a holder
     * is created; null keeps the layout's own size, and changes affect only holders created
     * afterwards.
     */
    var imageWidth: Int? = null
    var imageHeight: Int? = null

    /**
     * The adapter registers itself as listener before the check starts, so the result can reach
     * onUpdateNeeded; rows bound before then use the limit of 0.
     */
    init {
        val updateBuilder = AppUpdateBuilderFactory().createBuilder(activity as AppCompatActivity)
        updateBuilder.setUpdateNeededListener(this)
        updateBuilder.checkForUpdate()
    }

    /**
     * Every position is its own view type, so holders are reused only for the same position and a
     * new one is created for each position without a cached holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_wishlisted_product, parent, false)
        // Width and height are overridden separately, so setting only one keeps the layout's value
        // for the other.
        if (imageWidth != null) {
            rootView.findViewById<AppCompatImageView>(R.id.image_view_wishlist).layoutParams.width = imageWidth as Int
        }
        if (imageHeight != null) {
            rootView.findViewById<AppCompatImageView>(R.id.image_view_wishlist).layoutParams.height = imageHeight as Int
        }
        return WishListViewHolder(rootView)
    }

    /**
     * Tags and the card's click listener are set before the null check, so a null item still
     * leaves a clickable row carrying null tags.
     */
    override fun onBindViewHolder(holder: WishListViewHolder, position: Int) {
        val wishList: GetWishListResponseBody? = getItem(position)
        holder.itemView.setTag(R.string.tag_wish_list_item, wishList)
        holder.itemView.setTag(R.string.tag_wish_list_item_position, position)
        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist)
            .setTag(R.string.tag_wish_list_item, wishList)
        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTag(R.string.tag_wish_list_item, wishList)
        holder.itemView.setOnClickListener(activity)
        if (wishList != null) {
            var isOutOfOrder = true
            if (wishList.image != null) {
                val imageSrc: String? = wishList.image!!.src
                // skipMemoryCache bypasses Glide's memory cache, so each bind reloads from the
                // disk cache or the network.
                Glide.with(holder.itemView.context)
                    .load(imageSrc)
                    .placeholder(R.drawable.ic_placeholder)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.context.resources.getDimensionPixelSize(R.dimen.eight_dp))))
                    .skipMemoryCache(true)
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist))
            }
            holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).text = wishList.title
            // Only the first variant feeds the title suffix, price, discount and stock check;
            // getOrNull yields null for a missing or empty list, which hides the price and
            // compare-at price.
            val variants: Variants? = wishList.variants?.getOrNull(0)
            // A variant titled exactly "Default Title" adds nothing; any other title is appended,
            // so "Kit" with variant "Red" reads "Kit - Red".
            if (variants != null && variants.title != null && !variants.title.equals("Default Title")) {
                holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).append(" - " + variants.title)
            }
            // The price shows as "Rs." plus the value converted with toInt; without a first
            // variant or a price the view is hidden.
            if (variants != null && variants.price != null) {
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).text =
                    "Rs." + variants.price!!.toInt()
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility =
                    View.GONE
            }
            if (variants != null && !variants.compare_at_price.isNullOrBlank()) {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).text =
                    "Rs." + variants.compare_at_price!!.toDouble().toInt()
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).visibility =
                    View.VISIBLE
                val price: Int? = variants.price?.toInt()
                // The discount needs an integer price and is the drop as a percent of the
                // compare-at price, rounded: compare-at "500.00" with price 399 gives 101.0 * 100
                // / 500.0 = 20.2, shown as "(20% Off)".
                if (variants.compare_at_price != null && variants.compare_at_price!!.trim().isNotEmpty() && price != null) {
                    val priceDifference = variants.compare_at_price!!.toDouble() - price
                    // A zero price or a compare-at price not above the price hides the discount
                    // rather than showing 0% or a negative value.
                    if (price != 0 && priceDifference > 0) {
                        val percentDifference: Double =
                            priceDifference * 100 / variants.compare_at_price!!.toDouble()
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).text =
                            "(${percentDifference.roundToInt()}% Off)"
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility =
                            View.GONE
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility = View.GONE
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility = View.GONE
            }
            // More than one variant gets a count label: "N Options" when the tags string contains
            // GIFT_CARD, otherwise "N Shades", so 3 variants without that tag read "3 Shades".
            // contains is a substring test on the whole comma-separated string.
            if (wishList.variants != null) {
                if (wishList.variants!!.size > 1) {
                    if (wishList.tags != null) {
                        if (wishList.tags!!.contains(Constants.Tags.GIFT_CARD)) {
                            holder.itemView.findViewById<TextView>(R.id.textview_shade_count)
                                .setText("${wishList.variants!!.size} Options")
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.textview_shade_count)
                                .setText("${wishList.variants!!.size} Shades")
                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count)
                            .setText("${wishList.variants!!.size} Shades")
                    }
                    holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades)
                        .setVisibility(View.GONE)
                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades)
                        .setVisibility(View.GONE)
                }
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).setVisibility(View.GONE)
            }
            // The item is also stored under tag_collection on the card, the wishlist icon and the
            // action button, whose clicks also go to the activity.
            holder.itemView.setTag(R.string.tag_collection, wishList)
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                .setTag(R.string.tag_collection, wishList)
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTag(R.string.tag_collection, wishList)
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setOnClickListener(activity)
            val tagList = wishList.tags?.split(",")?.let { ArrayList(it) }
            val tagArray = ListUtils.TagListParser.parse(tagList)?.let { ArrayList(it) }
            // Stock decides the button only for single-variant products; several variants or no
            // variant list keep the out-of-stock label invisible and go straight to bindTagButton.
            if (variants != null && wishList.variants != null && wishList.variants!!.size == 1) {
                // In stock means a known quantity strictly above outOfStockLimit; a null quantity
                // falls into the sold-out branch, which passes the first variant to
                // bindOutOfStockButton.
                if (variants.inventory_quantity != null && variants.inventory_quantity!!.toInt() > outOfStockLimit) {
                    holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist)
                        .setVisibility(View.INVISIBLE)
                    bindTagButton(wishList, holder)
                } else {
                    if ("Product : " + wishList.title + "\t" + variants.inventory_quantity != null &&
                        variants.inventory_quantity?.toInt()?.let { it > outOfStockLimit } == true
                    ) {
                        isOutOfOrder = false
                    }
                    println(isOutOfOrder)
                    (tagArray ?: ArrayList()).add(Constants.TagsForUi.SOLD_OUT)
                    bindOutOfStockButton(wishList, holder, variants)
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).setVisibility(View.INVISIBLE)
                bindTagButton(wishList, holder)
            }
            // For every non-null item, whichever button path ran, the wishlist icon also carries
            // the item under tag_wish_list and sends its clicks to the activity.
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                .setTag(R.string.tag_wish_list, wishList)
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setOnClickListener(activity)
        }
    }

    /**
     * Chooses the button's style and text by testing SINGLE_PRODUCT, PRODUCT_WITH_SWATCHES,
     * GIFT_CARD, PRODUCT_WITH_SELECTION and GWP in that order, so the first substring match wins
     * when several tags appear; tags matching none of these fall back to a stock check.
     */
    private fun bindTagButton(wishList: GetWishListResponseBody, holder: WishListViewHolder) {
        val tagString = "Tags 1 : " + wishList.tags
        println(tagString)
        // Null tags only hide the button without restyling it.
        if (wishList.tags != null) {
            if (wishList.tags!!.contains(Constants.Tags.SINGLE_PRODUCT)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources
                    .getDrawable(R.drawable.drawable_rounded_corner_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                    .setText(holder.itemView.resources.getString(R.string.title_add_to_cart_collection))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.VISIBLE)
            } else if (wishList.tags!!.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources
                    .getDrawable(R.drawable.drawable_rounded_corner_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                    .setText(holder.itemView.resources.getString(R.string.title_select_shade_collection))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.VISIBLE)
            } else if (wishList.tags!!.contains(Constants.Tags.GIFT_CARD)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources
                    .getDrawable(R.drawable.drawable_rounded_corner_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                    .setText(holder.itemView.resources.getString(R.string.title_select_value_collection))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.VISIBLE)
            } else if (wishList.tags!!.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources
                    .getDrawable(R.drawable.drawable_rounded_corner_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                    .setText(holder.itemView.resources.getString(R.string.title_choose_product_collection))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.VISIBLE)
            } else if (wishList.tags!!.contains(Constants.Tags.GWP)) {
                // GWP products hide the button but keep whatever background, color and text it
                // already had.
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.INVISIBLE)
            } else {
                // The fallback repeats the onBind stock rule. A single in-stock variant gets the
                // shop-now style and a single sold-out variant gets the out-of-stock background
                // with notify-me text. Several variants or a null list get shop-now.
                if (wishList.variants != null && wishList.variants!!.size == 1) {
                    val variants: Variants = wishList.variants!![0]
                    if (variants.inventory_quantity != null && variants.inventory_quantity!!.toInt() > outOfStockLimit) {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                            .setText(holder.itemView.resources.getString(R.string.title_shop_now_collection))
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.VISIBLE)
                    } else {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                            .setText(holder.itemView.resources.getString(R.string.title_notify_me))
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.VISIBLE)
                    }
                } else {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources
                        .getDrawable(R.drawable.drawable_rounded_corner_collection)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                        .setText(holder.itemView.resources.getString(R.string.title_shop_now_collection))
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.VISIBLE)
                }
            }
        } else {
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.INVISIBLE)
        }
        // The tag button ends up hidden whichever branch ran above
        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.GONE)
    }

    /**
     * Acts only when the item has exactly one variant; the notify-me style is applied when the
     * passed variant's quantity is null or at most outOfStockLimit, so quantity 0 with limit 0
     * qualifies, and other items are left untouched.
     */
    private fun bindOutOfStockButton(wishList: GetWishListResponseBody?, holder: WishListViewHolder, variants: Variants) {
        if (wishList?.variants != null && wishList.variants!!.size == 1) {
            if (variants.inventory_quantity == null || variants.inventory_quantity!!.toInt() <= outOfStockLimit) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection_out_of_stock)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)
                    .setText(holder.itemView.resources.getString(R.string.title_notify_me))
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.VISIBLE)
            }
            // Within the single-variant case the button ends up GONE whether or not it was
            // restyled.
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setVisibility(View.GONE)
        }
    }

    /**
     * Reads the threshold under KEY_OUT_OF_STOCK, so a value of "3" sets the limit to 3 and a
     * blank value keeps the current one. Rows already bound are not refreshed here and keep their
     * old result until bound again.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (quantity.asString() != null && quantity.asString().trim().isNotEmpty()) {
            outOfStockLimit = quantity.asLong()
        }
    }

    /**
     * A failed check leaves outOfStockLimit unchanged, so it stays at 0 unless an earlier update
     * set it.
     */
    override fun onFailure() {
    }
}
