/*
 * Shows a paged list of collection results, where each row is either a product card or a static
 * image tile. Because the view type is the row's position, onCreateViewHolder can look up the item
 * at that index and pick the layout. onBindViewHolder then sets the image height and hands off to
 * bindCollectionItem or bindTileItem. Product binding fills in the image, prices, discount, shade
 * count, stock-dependent buttons, tags, wishlist, rating and bulk-buy checkbox. The stock
 * threshold comes from remote config through the update checker started in init, and every click
 * or check goes to the activity, which reads the bound item back from view tags.
 */
package app.collection.ui

import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.review.decoration.RightSpacingDecoration as TagItemDecoration
import app.productscreen.adapter.TagsAdapter2
import app.utils.ListUtils
import androidx.appcompat.widget.TooltipCompat
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale
import kotlin.math.roundToInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ablanco.zoomy.Zoomy

/**
 * The adapter is also the UpdateListener that its own init registers, so the remote config
 * callbacks arrive on this instance and change its fields directly.
 */
class CollectionAdapter(val activity: CollectionActivityV2): PagedListAdapter<Result, RecyclerView.ViewHolder>(collectionDiffCallback),
    UpdateListener
{

    // Only the exact string "YES" shows the bulk-buy checkbox. Null or any other value hides it.
    // The setter does not notify the adapter, so only rows bound afterwards pick up a change.
    private var bulkBuyStatus: String? = null
    // A single-variant product counts as in stock only when its inventory is strictly greater than
    // this value. It stays 0 until remote config supplies a value, so a quantity of 1 already
    // counts as in stock. With a threshold of 5, a quantity of 5 gets the notify treatment and 6
    // gets shop now.
    var outOfStockThreshold: Long = 0

        // The check runs asynchronously and reports later through onUpdateNeeded or onFailure.
        // Rows bound before then use the default threshold, and a later change reaches only rows
        // bound after it arrives.
        init {
            val updateCheckerBuilder = AppUpdateBuilderFactory().createBuilder(activity)
            updateCheckerBuilder.setUpdateNeededListener(this)
            updateCheckerBuilder.checkForUpdate()
        }

        // Returning the position makes every row its own view type. onCreateViewHolder depends on
        // this to index currentList, and it also means holders are only reused for the same
        // position.
        override fun getItemViewType(position: Int): Int
        {
            return position
        }


        // The threshold is replaced only when the config value's string form is non-blank. A blank
        // value keeps whatever threshold was already set.
        override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig)
        {
            val key =
                firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK);

            val keyString = key.asString()
            if (keyString != null && keyString.trim().isNotEmpty())
            {
                outOfStockThreshold = key.asLong();
            }
        }

       // On failure nothing changes, so the threshold keeps its current value, which is 0 if it
       // was never set.
       override fun onFailure() {

       }
 // Styles the shared R.id.button based on sugar_type. Null and 4 hide the button; INVISIBLE rather
 // than GONE keeps its space in the card. Types 0 to 3 each get their own label. Any other type is
 // decided by variant count and stock.
 fun bindCartButton(product: Product?, holder: ListItemHolder, item: Result?) {
     var inventoryQuantity: Int?

     val sugarType = product?.sugar_type
     when {
         sugarType == null -> {
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                 View.INVISIBLE
         }
         sugarType == 0 -> {
             holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                 .background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
             holder.itemView.findViewById<TextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).setText(
                 holder.itemView.resources.getString(R.string.title_add_to_cart_collection)
             )
             // The button for type 0 shows when either price is positive. Kotlin's && binds
             // tighter than ||, so this reads as (price > 0) or (compare > 0). For example, a
             // price of 0 with a compare-at price of "499" still shows it. A blank compare string
             // counts as absent.
             val price = item?.product_price
             val compareAtPrice = product?.variants?.getOrNull(0)?.compare_at_price
             val compareAtPriceDouble: Double? = if(compareAtPrice==null||compareAtPrice.trim().isEmpty()) null else compareAtPrice.toDouble()

             if (price != null && price > 0 || compareAtPriceDouble != null && compareAtPriceDouble > 0) {
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                     View.VISIBLE
             } else {
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                     View.INVISIBLE
             }

         }
         sugarType == 1 -> {
             holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                 .background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
             holder.itemView.findViewById<TextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).setText(
                 holder.itemView.resources.getString(R.string.title_select_shade_collection)
             )
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE
         }
         sugarType == 3 -> {
             holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                 .background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
             holder.itemView.findViewById<TextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).setText(
                 holder.itemView.resources.getString(R.string.title_select_value_collection)
             )
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE
         }
         sugarType == 2 -> {
             holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                 .background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
             holder.itemView.findViewById<TextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).setText(
                 holder.itemView.resources.getString(R.string.title_choose_product_collection)
             )
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE
         }
         sugarType == 4 -> {
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility =
                 View.INVISIBLE
         }
         else -> {
             // Only a product with exactly one variant is checked against the stock threshold.
             // Null variants or more than one variant always get the shop now style.
             val variants = product?.variants
         if (variants != null && variants.size  == 1){


             inventoryQuantity = product?.variants?.getOrNull(0)?.inventory_quantity?.toInt()
             // A null inventory quantity fails this test and falls into the notify-me style, which
             // uses the notify background and price colour.
             if (inventoryQuantity != null && inventoryQuantity > outOfStockThreshold) {
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                     .background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                 holder.itemView.findViewById<TextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).setText(
                     holder.itemView.resources.getString(R.string.title_shop_now_collection)
                 )
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE

             } else {

                 holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                     .background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_notify_collection)
                 holder.itemView.findViewById<TextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.price_color))
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).setText(
                     holder.itemView.resources.getString(R.string.title_notify_me)
                 )
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE

             }
         }else{
             holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                 .background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
             holder.itemView.findViewById<TextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).setText(
                 holder.itemView.resources.getString(R.string.title_shop_now_collection)
             )
             holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE
         }

         }
     }
 }

 // Changes the button only for a product with exactly one variant whose passed-in variant is not
 // above the threshold. The variant count is read from the product, but the stock level comes from
 // the variant argument. For an in-stock variant the button keeps whatever state it already had.
 fun bindNotifyButton(product: Product?, holder: ListItemHolder,variant:Variants) {
     var inventoryQuantity: Int?
     if (product?.variants.let { it } != null && product?.variants?.size == 1) {

         inventoryQuantity = variant.inventory_quantity?.toInt()
         if (inventoryQuantity != null && inventoryQuantity > outOfStockThreshold) {

         } else {
             // An out-of-stock type 2 product with a dispatch date gets the choose-product label.
             // Every other out-of-stock case gets the notify-me drawable and colour.
             if (product?.sugar_type == 2 && variant.dispatch_date!=null &&!variant.dispatch_date.isNullOrEmpty()){
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                     .background = holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection)
                 holder.itemView.findViewById<TextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).setText(
                     holder.itemView.resources.getString(R.string.title_choose_product_collection)
                 )
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE

             }else {
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).background =
                     holder.itemView.resources.getDrawable(R.drawable.drawable_notify_me)
                 holder.itemView.findViewById<TextView>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).setText(
                     holder.itemView.resources.getString(R.string.title_notify_me)
                 )
                 holder.itemView.findViewById<AppCompatTextView>(R.id.button).visibility = View.VISIBLE
             }

         }
     }
 }



   // A null flag is treated as not wishlisted. The click listener is attached again on every bind,
   // and the activity then reads the product and item from the icon's tags, which
   // bindCollectionItem sets.
   fun bindWishlistIcon(
       isWishlisted: Boolean?,
       holder:ListItemHolder
   )
   {
       if (isWishlisted != null && isWishlisted)
       {
           holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setImageResource(R.drawable.ic_wish_list_vone_red)
       }
       else
       {
           holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setImageResource(R.drawable.ic_wish_list_vone)
       }

       holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setOnClickListener(activity)
   }

    // The value is stored only. It takes effect the next time bindCollectionItem runs for a row.
    fun setBulkBuyStatus(bulkBuyStatus: String?) {
        this.bulkBuyStatus = bulkBuyStatus
    }


    // The item's fields are written into the card in a fixed order. Later steps, such as the stock
    // block and tag binding, overwrite or extend the button and tags chosen earlier. A null item
    // skips all content binding, but the checkbox and row click setup at the end still run.
    fun bindCollectionItem(holder: ListItemHolder,item: Result?,position: Int?){
        item?.let {


                item.product_json?.let { product ->


                    product.image?.let {
                        // Loads the image with a placeholder, no memory cache and rounded corners
                        // from the twelve-dp dimension. A Zoomy handler is then registered on the
                        // same view, and its tap, long-press and double-tap events go to the
                        // activity.
                        Glide.with(holder.itemView.context).load(it.src)
                            .placeholder(R.drawable.ic_placeholder)
                            .skipMemoryCache(true)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.context.resources.getDimensionPixelSize(R.dimen.tweleve_dp))))
                            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection));

                        val imageLoader = Zoomy.Builder(activity)
                        imageLoader.target(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection))
                        imageLoader.tapListener(activity)
                        imageLoader.longPressListener(activity)
                        imageLoader.doubleTapListener(activity)
                        imageLoader.register()

                    }

                    holder.itemView.findViewById<TextView>(R.id.textview_title_collection).text =
                        product.title


                    // The price is shown as a rupee sign followed by the integer amount. A null
                    // price hides the view entirely.
                    item.product_price?.let {

                        holder.itemView.findViewById<TextView>(R.id.textview_price_collection).text =
                            "\u20B9${item.product_price?.toInt()}"
                        holder.itemView.findViewById<TextView>(R.id.textview_price_collection).visibility =
                            View.VISIBLE
                    } ?: kotlin.run {
                        holder.itemView.findViewById<TextView>(R.id.textview_price_collection).visibility =
                            View.GONE
                    }
                    var updateVariants  = product.variants?.getOrNull(0)

                    // A null or blank compare-at price hides both the compare-price and discount
                    // views. Otherwise the compare price is shown as an integer by truncating its
                    // double value, so "499.9" displays as 499.
                    updateVariants?.compare_at_price?.takeIf { it.isNotBlank() }?.let { compareAtPrice ->
                        holder.itemView.findViewById<TextView>(R.id.textview_compare_price_collection).text =
                            "\u20B9${compareAtPrice.toDouble().toInt()}"
                        holder.itemView.findViewById<TextView>(R.id.textview_compare_price_collection).visibility =
                            View.VISIBLE
                        // The discount is (compare - price) * 100 / compare, rounded. For example,
                        // compare "500" and price 350 give 150 * 100 / 500 = 30, shown as "(30%
                        // Off)". A null or zero price hides the discount.
                        if (compareAtPrice != null && compareAtPrice.trim().isNotEmpty() && item.product_price != null) {
                            val compareAtPriceDouble: Double = compareAtPrice.toDouble()
                            val priceDouble: Int = item.product_price!!
                            val difference: Double = (compareAtPriceDouble - priceDouble)
                            if (item.product_price == null || item.product_price == 0) {
                                holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility =
                                    View.GONE
                            } else {
                                var result: Double =
                                    (difference * 100) / compareAtPrice.toDouble()

                                holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).text =
                                    "(${result.roundToInt()}% Off)"
                                holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility =
                                    View.VISIBLE

                            }

                        } else {
                            holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility = View.GONE
                        }
                    } ?: kotlin.run {

                        holder.itemView.findViewById<TextView>(R.id.textview_compare_price_collection).visibility =
                            View.GONE
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_collection).visibility =
                            View.GONE
                    }

                    // For more than one variant, the shade icon and an "N shades" text are shown.
                    // A gift card gets the tooltip "N Options" instead of "N Shades". One variant
                    // or none only sets the icon to INVISIBLE here.
                    if (product?.variants != null && product?.variants?.size?.let { it } != null) {
                        product?.variants?.size?.let {

                            if (it > 1) {
                                // tags is the raw comma-separated string, so this is a substring
                                // check on the whole string, not a match against single tags.
                                if (product.tags!=null && product.tags!!.contains(Constants.Tags.GIFT_CARD)) {
                                    TooltipCompat.setTooltipText(
                                        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count),
                                        "$it Options"
                                    )
                                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count_collection).text =
                                        "$it shades"
                                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count_collection).visibility =
                                        View.VISIBLE
                                    holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility =
                                        View.VISIBLE
                                } else {
                                    holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility =
                                        View.VISIBLE
                                    TooltipCompat.setTooltipText(
                                        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count),
                                        "$it Shades"
                                    )
                                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count_collection).text =
                                        "$it shades"
                                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count_collection).visibility =
                                        View.VISIBLE
                                }
                            } else {
                                holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility =
                                    View.INVISIBLE
                            }

                        } ?: kotlin.run {
                            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility =
                                View.INVISIBLE
                        }
                    } else {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility =
                            View.INVISIBLE
                    }

                    product?.variants?.size

                    // The item is stored under separate tag keys on the row, the image, the main
                    // button and the pre-order button. The activity, which handles all of their
                    // clicks, can then tell which control was used and for which item.
                    holder.itemView.setTag(R.string.tag_collection, item)
                    holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection)
                        .setTag(R.string.tag_collection, item)

                    holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                        .setTag(R.string.tag_collection, item)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button)
                        .setOnClickListener(activity)

                    holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder)
                        .setTag(R.string.tag_collection_preOrder, item)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder)
                        .setOnClickListener(activity)

                    //bind tags

                    var tags = item.product_json?.tags

                    var sugarType = item.product_json?.sugar_type

                    var tagsList: ArrayList<String>? = null
                    // The comma-split tags go through ListUtils.TagListParser. The result is
                    // copied into a new ArrayList, so the stock logic below can append SOLD_OUT to
                    // tagsList without touching the parser's list.
                    val tagsListArrayList: ArrayList<String>? =
                        ListUtils.TagListParser.parse(tags?.split(",")?.let { ArrayList(it) })

                    if (tagsListArrayList != null) {
                        tagsList = ArrayList(tagsListArrayList)
                    }

                    // The labelled run block lets each stock branch leave early with
                    // return@outerloop. Tag and wishlist binding below still runs in every case.
                    run outerloop@{

                        var variants:Variants? =  product.variants?.getOrNull(0)

                        // Stock and pre-order rules apply only to single-variant products.
                        // Everything else goes straight to bindCartButton below.
                        if (variants != null && item.product_json?.variants != null && item.product_json?.variants?.size == 1 ) {
                            variants.inventory_quantity?.let {
                                // An in-stock variant hides the out-of-stock label, uses the
                                // normal button rules and skips the pre-order checks. A null
                                // quantity falls through to them.
                                if (it.toInt() > outOfStockThreshold) {

                                    holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_collection).visibility =
                                        View.INVISIBLE
                                    bindCartButton(product, holder, item)

                                    return@outerloop
                                }
                            }
                            // Because && short-circuits, bindPreOrderButton runs only when the
                            // type matches and a dispatch date exists. When the dispatch date is
                            // today or later, it also writes the pre-order label as a side effect.
                            // Type 0 then shows the pre-order button and hides the wishlist icon;
                            // types 1 to 3 pass to bindNotifyButton.
                            if (sugarType == 0 &&  !variants?.dispatch_date.isNullOrEmpty() && bindPreOrderButton(variants, holder) ) {

                                holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder).visibility =
                                    View.VISIBLE
                                holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).visibility =
                                    View.GONE


                                return@outerloop
                            }else if (sugarType == 1 &&  !variants?.dispatch_date.isNullOrEmpty() &&bindPreOrderButton(variants, holder) ){

                                bindNotifyButton(product, holder,variants)

                                return@outerloop
                            }else if (sugarType == 2 &&  !variants?.dispatch_date.isNullOrEmpty() && bindPreOrderButton(variants, holder) ){

                                bindNotifyButton(product, holder,variants)


                                return@outerloop
                            }else if (sugarType == 3 &&  !variants?.dispatch_date.isNullOrEmpty() && bindPreOrderButton(variants, holder) ){

                                bindNotifyButton(product, holder,variants)

                                return@outerloop
                            }
                            else {

                                // An out-of-stock product with no current pre-order gets a
                                // SOLD_OUT tag. The list is created if parsing gave none, which
                                // makes the tag row appear even for products without tags.
                                if(tagsList==null)
                                {
                                    tagsList = ArrayList()
                                }
                                tagsList?.add(Constants.TagsForUi.SOLD_OUT)
                                bindNotifyButton(product, holder,variants)

                                return@outerloop

                            }
                        } else {
                            // Products with zero or several variants, or a null first variant,
                            // skip all stock handling and show the out-of-stock label as
                            // INVISIBLE.
                            holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_collection).visibility =
                                View.INVISIBLE
                            bindCartButton(product, holder, item)

                        }
                    }

                    //bind tags
                    if (tagsList != null) {

                        // The tag row is shown whenever the list exists, including when it is
                        // empty. It is hidden only when tagsList is null.
                        holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                            View.VISIBLE
                        // The decoration is only attached once per RecyclerView, while the adapter
                        // is replaced on later binds. Adding a decoration on every bind would stack the spacing
                        // again each time.
                        if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter == null) {
                            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter =
                                TagsAdapter2(tagsList)

                            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags)
                                ?.addItemDecoration(TagItemDecoration())


                        } else {
                            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter =
                                TagsAdapter2(tagsList)
                        }
                    } else {
                        holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                            View.GONE
                    }

                    // The wishlist icon carries both the product and the whole item under
                    // different keys. The activity's click handler set in bindWishlistIcon can use
                    // either one.
                    holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                        .setTag(R.string.tag_wish_list, product)
                    holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list)
                        .setTag(R.string.tag_collection, item)
                    bindWishlistIcon(item.isWishlisted, holder)
                }

            // The average is formatted to one decimal in the default locale, and the count is
            // appended after a tab. For example, 4.46 and 120 become "4.5\t(120)". A null average
            // shows the layout as INVISIBLE with the text GONE; a null rating makes both
            // INVISIBLE.
            item.rating?.let {rating ->
                rating.average?.let {average ->
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).text =
                        String.format(
                            "%.1f", average)
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility =
                        View.VISIBLE
                    rating.count?.let { count ->
                        holder.itemView.findViewById<TextView>(R.id.textViewProductRating)
                            .append("\t(${rating.count})")
                    }
                    holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_collection).visibility =
                        View.VISIBLE

                } ?: kotlin.run {
                    holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_collection).visibility =
                        View.INVISIBLE
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility =
                        View.GONE

                }
            }
                ?: kotlin.run {
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility =
                        View.INVISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_collection).visibility =
                        View.INVISIBLE
                }

        }


        // This runs even for a null item. The listener and tag are set before isChecked, so
        // setting isChecked fires the activity's listener whenever the state changes during
        // binding, and the activity sees this row's item in the tag. A null item or null
        // isSelected leaves the box unchecked.
        var bulkCheckBox = holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_bulk_buy)

        bulkCheckBox.setOnCheckedChangeListener(activity)
        bulkCheckBox.setTag(R.string.tag_bulk_buy,item)
        holder.itemView.setOnClickListener(activity)

        if (bulkBuyStatus != null && bulkBuyStatus == "YES") {
            bulkCheckBox.visibility = View.VISIBLE
        } else {
            bulkCheckBox.visibility = View.GONE
        }

        bulkCheckBox.isChecked = item?.isSelected ?: false


    }

    // Loads the tile image and stores its link under tag_adapter_static_page for the activity's
    // click handler. A null item or null tile leaves the view untouched.
    fun bindTileItem(holder: GenericViewHolder,item: Result?,position: Int?){
        item?.let{

            if(it.tile != null){
                val tile = it.tile
                if (tile != null) {

                    Glide.with(holder.itemView.context).load(tile.image_url)
                        .skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageview));
                    holder.itemView.setOnClickListener(activity)
                    holder.itemView.setTag(R.string.tag_adapter_static_page,tile.image_href)
                }

            }



        }
    }
  // Returns true when the dispatch date is today or later, and in that case also sets the
  // pre-order button text to "PRE-ORDER", a line break and the dispatch label. Both sides are
  // "yyyy-MM-dd" strings, and zero-padding makes string order match date order. The dispatch value
  // is cut at "T" to drop any time part. Callers only reach this after confirming the dispatch
  // date is non-empty.
  fun bindPreOrderButton( variants: Variants?, holder: ListItemHolder):Boolean {
      var currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date())?.split(" ")?.get(0)

     var depatchDate = variants?.dispatch_date.toString().split("T").get(0)
      val compareDates = depatchDate.compareTo(currentDate.toString())
      if(compareDates >= 0)
      {
          holder.itemView.findViewById<AppCompatTextView>(R.id.button_add_to_cart_preOrder).setText("PRE-ORDER \n"+variants?.dispatch_label)
        return true
      }else
      {
        return false

      }
  }

    // Before choosing a bind path, the collection image height is set to the display width times a
    // fixed factor. For example, a 1080-pixel-wide screen gives 1080 * 0.58914727 = 636.28, which
    // truncates to 636.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)
        var heightImage: Int? = null

        holder.itemView.context?.resources?.displayMetrics.let { display ->
            heightImage = display?.let { it.widthPixels?.times(0.58914727F)?.toInt() }
        }

        if (heightImage != null) {

            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_collection).layoutParams.height =
                heightImage!!
        }
        if (holder is ListItemHolder) {

            bindCollectionItem(holder, item, position)


        } else if (holder is GenericViewHolder) {

            bindTileItem(holder, item, position)

        }
    }

    // viewType is the position, because getItemViewType returns it, so it indexes straight into
    // currentList. A null item, such as one not loaded yet, or an item without a tile gets the
    // product layout; only an item with a tile gets the static tile layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val item = currentList?.get(viewType)

        val viewHolder: RecyclerView.ViewHolder
        if (item?.tile == null) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_collection_v3, parent, false)
            viewHolder = ListItemHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_static_page, parent, false)
            viewHolder = GenericViewHolder(view)
        }

        return viewHolder
    }
}
