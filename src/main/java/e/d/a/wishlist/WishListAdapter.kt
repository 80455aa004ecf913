/*
 * Binds wishlist items into the rows of a RecyclerView list adapter. Each row gets a rounded,
 * zoomable product image, the title with the first variant's name, the price, the compare-at price
 * with a discount percentage, a shade or option count, a row of tags and an action button. The
 * button's look and text depend on sugar_type and on stock. Stock is judged against
 * outOfStockLimit, which starts at 0 and is replaced only when the update builder started in init
 * calls back onUpdateNeeded, so rows bound before that use 0. onBindViewHolder resets a few views,
 * then sends single-variant out-of-stock items to bindPreOrderState and all other items to
 * bindSugarTags. Clicks go to the activity, which gets the item from view tags keyed by string
 * resource ids.
 */
package e.d.a.wishlist

import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.wishlist.WishListActivity
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.review.decoration.RightSpacingDecoration as TagItemDecoration
import app.productscreen.adapter.TagsAdapter2
import app.utils.ListUtils
import com.ablanco.zoomy.Zoomy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Every row's view type is its position, so a holder is only ever reused for the same position,
 * though after a removal it may be bound there to a different item.
 */
class WishListAdapter(private val activity: WishListActivity?) :
    ListAdapter<GetWishListResponseBody, WishListViewHolder>(ItemDiffFactory.getDiffCallback()),
    UpdateListener {

    // Stock threshold from remote config; a quantity at or below it counts as out of stock
    private var outOfStockLimit: Long = 0L
    /**
     * The listener is set before checkForUpdate so that the result of the check can reach
     * onUpdateNeeded or onFailure on this adapter.
     */
    init {
        val instance = AppUpdateBuilderFactory().createBuilder(activity as AppCompatActivity)
        instance.setUpdateNeededListener(this)
        instance.checkForUpdate()
    }

    /**
     * With position as the view type, RecyclerView keeps a separate recycled pool for each
     * position. A holder created for position 5 is only handed back for position 5.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself when it lays the row
     * out.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_wishlist, parent, false)
        return WishListViewHolder(view)
    }

    override fun onBindViewHolder(holder: WishListViewHolder, position: Int) {
        // getItem reads from the list last submitted to ListAdapter, which compares items with the
        // diff callback from ItemDiffFactory.
        val data = getItem(position)
        // The same item is stored under tag_wish_list_item on the row, the product image and the
        // action button. A click handler given any of these views can then read the item back
        // without knowing the position.
        holder.itemView.setTag(R.string.tag_wish_list_item, data)
        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist).setTag(R.string.tag_wish_list_item, data)
        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTag(R.string.tag_wish_list_item, data)
        // setOnClickListener takes a View.OnClickListener, so WishListActivity has to implement
        // that interface for this call to compile.
        holder.itemView.setOnClickListener(activity)
        // The pre-order label, the heart and the out-of-stock label start as the layout has them;
        // only a pre-order row or an item in stock changes them below.
        holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist).visibility = View.GONE
        // These resets run on every bind. A pre-order label or hidden heart left over from an
        // earlier bind of this holder is cleared before the branches below decide again.
        holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).visibility = View.VISIBLE
        if (data != null) {
            // Glide loads image.src with corners rounded by the eight_dp dimension in pixels and
            // shows ic_placeholder while loading. skipMemoryCache keeps this load out of Glide's
            // memory cache. With no image, no load is started for this bind.
            data.image?.let { image ->
                Glide.with(holder.itemView.context)
                    .load(image.src)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist).resources.getDimensionPixelSize(
                                    R.dimen.eight_dp
                                )
                            )
                        )
                    )
                    .placeholder(R.drawable.ic_placeholder)
                    .skipMemoryCache(true)
                    .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist))

                // Zoomy is registered on the image on each bind, with the activity as the tap,
                // long-press and double-tap listener, so the activity must implement those Zoomy
                // listener types.
                val zoomBuilder = Zoomy.Builder(activity)
                zoomBuilder.target(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_wishlist))
                zoomBuilder.tapListener(activity)
                zoomBuilder.longPressListener(activity)
                zoomBuilder.doubleTapListener(activity)
                zoomBuilder.register()
            }

            // The title is set fresh before any append, so the variant suffix does not pile up
            // when the holder is bound again.
            holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).text = data.title
            // Only the first variant drives the title suffix, the prices and the stock state; an
            // empty variants list gives null here.
            val variant = data.variants?.getOrNull(0)
            // The suffix is added unless the variant title equals "Default Title". For example,
            // product "Matte Lipstick" with variant "Red" shows "Matte Lipstick - Red".
            variant?.title?.let {
                if (!it.equals("Default Title")) holder.itemView.findViewById<TextView>(R.id.textview_title_wishlist).append(" - ${variant?.title}")
            }
            // When price is null the elvis branch hides the price view. Otherwise the price is
            // converted with toInt and shown after the rupee sign.
            variant?.price?.toString()?.let {
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).text = "₹${data.variants?.get(0)?.price?.toInt()}"
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility = View.VISIBLE
            } ?: run {
                holder.itemView.findViewById<TextView>(R.id.textview_price_wishlist).visibility = View.GONE
            }

            if (variant?.compare_at_price != null && variant.compare_at_price!!.isNotBlank()) {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).text =
                    "₹${variant.compare_at_price?.toDouble()?.toInt()}"
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).visibility =
                    View.VISIBLE
                // calculating discount percentage between compare_at_price and price
                val compareAtPrice = variant.compare_at_price
                val salePrice = variant.price?.toInt()
                if (compareAtPrice != null && compareAtPrice.trim().isNotEmpty() && salePrice != null) {
                    // Worked example: compare_at_price "799" and price 599 give value 200, and 200
                    // * 100 / 799 is about 25.03. roundToInt turns that into "(25% Off)". A zero
                    // price, or a compare price not above the sale price, hides the discount.
                    val value = compareAtPrice.toDouble() - salePrice

                    if (salePrice != 0 && value > 0) {
                        val finalValue = value * 100 / compareAtPrice.toDouble()
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).text =
                            "(" + finalValue.roundToInt() + "% Off)"
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility = View.GONE
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility = View.GONE
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.textview_compare_price_wishlist).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.textview_discount_wishlist).visibility = View.GONE
            }

            // Only items with more than one variant show a count. The word is "Options" when the
            // tags string contains the GIFT_CARD text, found as a substring, and "Shades"
            // otherwise, so 3 variants without that tag read "3 Shades". The row is hidden with
            // INVISIBLE, so it keeps its space in the layout.
            if (data.variants != null && data.variants?.size!! > 1) {
                val count = data.variants?.size
                val tags = data.tags
                if (tags != null) {
                    if (tags.contains(Constants.Tags.GIFT_CARD)) {
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text =
                            "$count Options"
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text =
                            "$count Shades"
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count).text =
                        "$count Shades"
                }
                holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.linear_layout_shades).visibility =
                    View.INVISIBLE
            }

            // A second copy of the item is stored under tag_collection on the row, the heart and
            // the action button. Both tag keys must be kept if the click handling reads either
            // one.
            holder.itemView.setTag(R.string.tag_collection, data)
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setTag(R.string.tag_collection, data)
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTag(R.string.tag_collection, data)
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setOnClickListener(activity)

            // The pre-order label carries the item under its own key, tag_wishlist_preOrder, and
            // forwards its clicks to the activity.
            holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist).setTag(R.string.tag_wishlist_preOrder, data)
            holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist)
                .setOnClickListener(activity)

            // A null listTags hides the tags row below.
            var listTags: ArrayList<String>? =
                ListUtils.TagListParser.parse(data.tags?.split(",")?.let { ArrayList(it) })
            //sold out tag
            if (variant != null && data.variants != null && data.variants?.size == 1) {
                // The stock test only applies to items with exactly one variant, and the
                // comparison is strict. With a limit of 5, a quantity of 6 is in stock, while 5 or
                // a null quantity takes the out-of-stock branch.
                if (variant.inventory_quantity != null &&
                    variant.inventory_quantity?.toInt()!! > outOfStockLimit
                ) {
                    holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).visibility =
                        View.INVISIBLE
                    bindSugarTags(data, holder)
                } else {
                    val isOutOfStock = "Product : ${data.title}\t${variant.inventory_quantity}" == null ||
                        (variant.inventory_quantity?.toInt()?.let { it <= outOfStockLimit } ?: true)
                    println(isOutOfStock)

                    // A sold-out tag is added only when there is no dispatch date. An item with a
                    // dispatch date is treated as a pre-order and gets no sold-out tag.
                    if (variant.dispatch_date.isNullOrEmpty()) {
                        // listTags can be null here when the product has no tags, so a fresh
                        // list is created.
                        if (listTags == null) listTags = ArrayList()
                        listTags?.add(Constants.TagsForUi.SOLD_OUT)
                    }
                    // In this branch the out-of-stock label stays visible from the reset above.
                    // bindPreOrderState decides between the pre-order label, a type-specific
                    // button and notify me.
                    bindPreOrderState(data, holder, variant)
                }
            } else {
                // Items with several variants, or with no variants, are not stock-checked here.
                // They hide the out-of-stock label and take their button from sugar_type alone.
                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_wishlist).visibility = View.INVISIBLE
                bindSugarTags(data, holder)
            }

            listTags?.let {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.VISIBLE
                // The decoration is attached only on the first bind of a holder, so it is never
                // stacked. Later binds of the same holder replace the adapter.
                if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter == null) {
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter =
                        TagsAdapter2(it)
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags)?.addItemDecoration(
                        TagItemDecoration()
                    )
                } else {
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter =
                        TagsAdapter2(it)
                }
            } ?: run {
                holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.GONE
            }

            // The heart carries the item under tag_wish_list as well, and its click goes to the
            // activity, separately from the row click.
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setTag(R.string.tag_wish_list, data)
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setOnClickListener(
                activity)
        }
    }

    /**
     * Styles the action button from sugar_type. Values 0 to 3 show the collection style with white
     * text and one of four labels, and 4 hides the button. Any other value falls back to stock:
     * shop now when in stock or not single-variant, notify me when out of stock with no dispatch
     * date. A null sugar_type hides the button.
     */
    private fun bindSugarTags(data: GetWishListResponseBody, holder: WishListViewHolder) {
        println("Tags 1 : ${data.sugar_type}")
        data.sugar_type?.let {
            if (it == 0) {
                //sugar_type=0
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                    R.drawable.drawable_rounded_corner_collection
                )

                //text color
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                    holder.itemView.resources.getColor(
                        R.color.colorWhite
                    )
                )
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_add_to_cart_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
            } else if (it == 1) {
                //sugar_type=1
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                    R.drawable.drawable_rounded_corner_collection
                )

                //text color
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                    holder.itemView.resources.getColor(
                        R.color.colorWhite
                    )
                )
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_select_shade_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
            }
              else if (it == 3) {
                //sugar_type=3
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                    R.drawable.drawable_rounded_corner_collection
                )

                //text color
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                    holder.itemView.resources.getColor(
                        R.color.colorWhite
                    )
                )
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_select_value_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
            }
            else if (it == 2) {
                //sugar_type=2
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                    R.drawable.drawable_rounded_corner_collection
                )

                //text color
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                    holder.itemView.resources.getColor(
                        R.color.colorWhite
                    )
                )
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_choose_product_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
            }
              else if (it == 4) {
                // INVISIBLE, not GONE, keeps the button's space, so rows with and without a button
                // keep the same height.
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.INVISIBLE
            }
            else if (data.variants != null && data.variants?.size == 1) {
                //sold out tag
                val min_max_quantity = data.variants?.get(0)
                // The same strict stock test as in onBindViewHolder applies here, against the same
                // outOfStockLimit.
                if (min_max_quantity?.inventory_quantity != null &&
                    min_max_quantity.inventory_quantity?.toInt()!! > outOfStockLimit) {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                        R.drawable.drawable_rounded_corner_collection
                    )
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                        holder.itemView.resources.getColor(
                            R.color.colorWhite
                        )
                    )
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)?.text = holder.itemView.resources.getString(R.string.title_shop_now_collection)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)?.visibility = View.VISIBLE
                }else{
                    // When the item is out of stock but has a dispatch date, no branch here
                    // changes the button.
                    if (min_max_quantity?.dispatch_date.isNullOrEmpty()) {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                            R.drawable.drawable_rounded_corner_collection_out_of_stock
                        )
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                            holder.itemView.resources.getColor(
                                R.color.colorPrimaryDark
                            )
                        )
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_notify_me)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                    }
                }
            } else {
                // For this fallback, any item that is not single-variant gets shop now, whatever
                // its stock.
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                    R.drawable.drawable_rounded_corner_collection
                )
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                    holder.itemView.resources.getColor(
                        R.color.colorWhite
                    )
                )
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)?.text = holder.itemView.resources.getString(R.string.title_shop_now_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button_tags)?.visibility = View.VISIBLE
            }
        } ?: run {
            // The elvis branch runs when sugar_type is null and hides the button while keeping its
            // space.
            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.INVISIBLE
        }
    }

    /**
     * Runs only from the out-of-stock branch of onBindViewHolder, and the single-variant stock
     * test is checked again before anything changes. With a dispatch date, sugar_type 0 may show
     * the pre-order label and sugar_type 1 or 2 sets its button label; any other type leaves the
     * button as it is. Without a dispatch date the button becomes notify me.
     */
    private fun bindPreOrderState(data: GetWishListResponseBody?, holder: WishListViewHolder, variant: Variants) {
        if (data?.variants != null) {
            // single variant that is out of stock: pre-order / action button if it has a dispatch date, else notify me
            if (data.variants?.size == 1 &&
                (variant.inventory_quantity == null || variant.inventory_quantity?.toInt()!! <= outOfStockLimit)) {
                if (variant.dispatch_date.isNullOrEmpty().not()) {
                    when (data.sugar_type) {
                        0 -> {
                            if (data.sugar_type == 0) {
                                // When the dispatch day has not passed, the pre-order label takes
                                // the heart's place. The resets at the top of onBindViewHolder
                                // undo this on the next bind.
                                if (variant.dispatch_date.isNullOrEmpty().not() && showPreOrderLabel(variant, holder)) {
                                    holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist).visibility = View.VISIBLE
                                    holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).visibility = View.GONE
                                }
                            }
                        }
                        1 -> {
                            //sugar_type=1
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                                R.drawable.drawable_rounded_corner_collection
                            )

                            //text color
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                                holder.itemView.resources.getColor(
                                    R.color.colorWhite
                                )
                            )
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_select_shade_collection)
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                        }
                        2 -> {
                            //sugar_type=2
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                                R.drawable.drawable_rounded_corner_collection
                            )

                            //text color
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                                holder.itemView.resources.getColor(
                                    R.color.colorWhite
                                )
                            )
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_choose_product_collection)
                            holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                        }
                    }
                } else {
                    // This notify-me styling, with the out-of-stock drawable and colorPrimaryDark
                    // text, matches the one in bindSugarTags, so both paths look alike.
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).background = holder.itemView.resources.getDrawable(
                        R.drawable.drawable_rounded_corner_collection_out_of_stock
                    )
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).setTextColor(
                        holder.itemView.resources.getColor(
                            R.color.colorPrimaryDark
                        )
                    )
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).text = holder.itemView.resources.getString(R.string.title_notify_me)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button_tags).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns true when the dispatch day is today or later, and also sets the label text to
     * "PRE-ORDER" followed by dispatch_label on a new line. When it returns false the label text
     * is left unchanged.
     */
    private fun showPreOrderLabel(variant: Variants?,holder: WishListViewHolder): Boolean {
        // A value shaped like yyyy-MM-ddTHH:mm:ss is cut at "T", leaving its yyyy-MM-dd part. A
        // value without "T" is used whole.
        val given = variant?.dispatch_date.toString().split("T")
        val given_date = given[0]
        //Current Date
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Locale.US keeps the digits ASCII. The pattern has no space, so element 0 is the whole
        // formatted date.
        val current_date = sdf.format(Date()).split(" ")
        // Zero-padded yyyy-MM-dd strings of equal length sort the same way as the dates they hold,
        // so compareTo >= 0 means the dispatch day is today or later.
        if (given_date.compareTo(current_date[0]) >= 0) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder_wishlist).text = "PRE-ORDER \n${variant?.dispatch_label}"
            return true
        }
        return false
    }

    /**
     * On failure outOfStockLimit keeps its current value, which is 0 if no update has arrived.
     */
    override fun onFailure() { }
    /**
     * Only a non-blank value for KEY_OUT_OF_STOCK replaces the limit, read with asLong. The new
     * limit applies to rows bound after this call; nothing here asks the list to rebind.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val winnerInfo: FirebaseRemoteConfigValue = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (winnerInfo.asString() != null) {
            if (winnerInfo.asString()?.trim()?.isNotEmpty() == true)
            {
                outOfStockLimit = winnerInfo.asLong()
            }
        }
    }
}
