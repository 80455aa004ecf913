/*
 * Binds paged search results into list rows showing image, title, price, compare price and
 * discount, stock state, an action button, shade count, tags, wishlist icon and rating.
 * Construction starts a remote config check whose answer sets the stock threshold, and
 * onBindViewHolder compares each single-variant item against it to choose between a notify-me
 * button and a button styled from the item's tags. The activity serves as the one click and zoom
 * listener for every row, so clickable views carry their Results in view tags for it to read back.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUpdateBuilder
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.review.decoration.RightSpacingDecoration as TagItemDecoration
import app.productscreen.adapter.TagsAdapter2
import app.utils.ListUtils
import androidx.appcompat.widget.TooltipCompat
import androidx.paging.PagedListAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.search.Variants
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.bumptech.glide.Glide
import kotlin.math.roundToInt
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ablanco.zoomy.Zoomy

/**
 * The activity inflates rows, builds the zoom helper and receives every click; the shared diff
 * callback lets the paged list match items by id.
 */
class SearchResultsAdapter(private val activity: UpdateSearchScreenActivity) :
    PagedListAdapter<Results, SearchViewHolder>(SearchDiffCallbacks.getResultsDiffCallback()), UpdateListener {

    /**
     * Stock threshold: a single-variant item whose inventory_quantity is at or below this counts
     * as out of stock. It stays 0 until onUpdateNeeded sets it, and rows bound earlier keep the 0
     * result because nothing here rebinds them.
     */
    var outOfStockQuantity: Long = 0

    init {
        // Reads the out-of-stock threshold from remote config
        val updateBuilder: AppUpdateBuilder = AppUpdateBuilderFactory().createBuilder(activity)
        updateBuilder.setUpdateNeededListener(this)
        // This adapter was registered as the listener just above, so the result of this check
        // arrives in onUpdateNeeded, or in onFailure, which leaves the threshold at 0.
        updateBuilder.checkForUpdate()
    }

    /**
     * Each position becomes its own view type; onCreateViewHolder ignores the type and always
     * inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Styles the action button for in-stock or multi-variant items from the tags text. The
     * branches are tested in order and the first match wins, so an item tagged both single product
     * and swatches gets the single-product add-to-cart label. No tags at all falls through to the
     * shop-now style.
     */
    private fun updateButtonForTags(results: Results?, holder: SearchViewHolder) {
        val tags = results?.tags
        System.out.println("Product Tags : " + results?.title + "\t\t" + tags)
        if (tags != null)
            // tags is one text that is later split on commas, so contains here matches any
            // substring of it, not just a whole tag.
            if (tags.contains(Constants.Tags.SINGLE_PRODUCT)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setBackground(holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setText(holder.itemView.resources.getString(R.string.title_add_to_cart_collection))

                val variants = results?.variants;
                val variant = variants?.getOrNull(0)
                val price = variant?.price?.toInt()
                val compareAtPriceText = variant?.compare_at_price
                val compareAtPrice = if (compareAtPriceText != null && compareAtPriceText.trim().isNotEmpty()) compareAtPriceText.toDouble() else null

                // Example: price 199.0 shows the button; price 0.0 with compare price "0" or blank
                // hides it, keeping its space in the layout.
                if ((price != null && price > 0) || (compareAtPrice != null && compareAtPrice > 0)) {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button).visibility = View.INVISIBLE
                }
            } else if (tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setBackground(holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setText(holder.itemView.resources.getString(R.string.title_select_shade_collection))
                holder.itemView.findViewById<AppCompatButton>(R.id.button).visibility = View.VISIBLE
            } else if (tags.contains(Constants.Tags.GIFT_CARD)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setBackground(holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setText(holder.itemView.resources.getString(R.string.title_select_value_collection))
                holder.itemView.findViewById<AppCompatButton>(R.id.button).visibility = View.VISIBLE
            } else if (tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION)) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setBackground(holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setText(holder.itemView.resources.getString(R.string.title_choose_product_collection))
                holder.itemView.findViewById<AppCompatButton>(R.id.button).visibility = View.VISIBLE
            } else if (tags.contains(Constants.Tags.GWP)) {
                // Gift-with-purchase items only hide the button, without restyling it.
                holder.itemView.findViewById<AppCompatButton>(R.id.button).visibility = View.INVISIBLE
            } else {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setBackground(holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setText(holder.itemView.resources.getString(R.string.title_shop_now_collection))

                holder.itemView.findViewById<AppCompatButton>(R.id.button).visibility = View.VISIBLE
            }
        else {
            holder.itemView.findViewById<AppCompatButton>(R.id.button).setBackground(holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_collection));
            holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite));
            holder.itemView.findViewById<AppCompatButton>(R.id.button).setText(holder.itemView.resources.getString(R.string.title_shop_now_collection))

            holder.itemView.findViewById<AppCompatButton>(R.id.button).visibility = View.VISIBLE
        }

    }

    /**
     * Applies the notify-me style only for a single-variant item at or below the threshold, the
     * same test onBindViewHolder makes before calling it; otherwise the button is left as it was.
     */
    private fun updateNotifyMeButton(results: Results, holder: SearchViewHolder, variants: Variants) {
        if (results.variants?.size == 1) {
            variants.inventory_quantity
            if (variants.inventory_quantity <= outOfStockQuantity) {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setBackground(holder.itemView.resources.getDrawable(R.drawable.drawable_round_corner_black_border_bg_notify_me_vone));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark));
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setText(holder.itemView.resources.getString(R.string.title_notify_me))
                holder.itemView.findViewById<AppCompatButton>(R.id.button).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null wishlisted flag is shown the same as false.
     */
    private fun updateWishlistIcon(wishlisted: Boolean?, holder: SearchViewHolder) {
        if (wishlisted != null && wishlisted)
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setImageResource(R.drawable.ic_wish_list_vone_red)
        else
            holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setImageResource(R.drawable.ic_wish_list_vone)
    }

    /**
     * getItem can return null for a position not loaded yet, and then the row is left untouched.
     * Binding sets or resets each view explicitly because recycled holders keep values from the
     * item they showed before.
     */
    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val results = getItem(position)
        System.out.println("Position : " + position)
        if (results != null) {
            val image = results.image
            // Everything from the image through the wishlist click wiring runs only when the image
            // has a source; an exception anywhere in it is printed and skips the rest of that
            // block, while the wishlist icon and rating below are still bound.
            if (image?.src != null) {
                try {
                    // skipMemoryCache makes each bind load from disk or network rather than from
                    // memory; the corner radius comes from a dimension resource in pixels.
                    Glide.with(holder.itemView.context)
                        .load(image.src)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.ic_placeholder)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(holder.itemView.context.resources.getDimensionPixelSize(R.dimen.tweleve_dp))))
                        .into(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_search))

                    // Makes the product image zoomable, routing tap, long press and double tap to
                    // the activity; this registration repeats on every bind.
                    val imageLoader=Zoomy.Builder(activity);

                    imageLoader.target(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_search))
                    imageLoader.tapListener(activity)
                    imageLoader.longPressListener(activity)
                    imageLoader.doubleTapListener(activity)
                    imageLoader.register()


                    holder.itemView.findViewById<TextView>(R.id.textview_title_search).setText(results?.title)
                    // The activity handles clicks for all rows, so the row and its image each
                    // carry this Results under tag_result for it to read.
                    holder.itemView.setTag(R.string.tag_result, results)
                    holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_search).setTag(R.string.tag_result, results)
                    holder.itemView.setOnClickListener(activity)

                    // Price, discount and stock are all read from the first variant only.
                    val variant = results?.variants?.getOrNull(0);
                    if (variant != null) {
                        // The price is truncated, not rounded: 349.99 shows as "₹349". Without a
                        // variant the price view is hidden.
                        holder.itemView.findViewById<TextView>(R.id.textview_price_search).setText("\u20B9" + variant.price.toInt())
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_price_search).visibility = View.GONE
                    }

                    if (variant?.compare_at_price != null && variant.compare_at_price!!.isNotBlank()) {
                        // Compare price text such as "499.00" is parsed and truncated to "499".
                        holder.itemView.findViewById<TextView>(R.id.textview_compare_price_search).setText(variant.compare_at_price!!.toDouble().toInt().toString())
                        holder.itemView.findViewById<TextView>(R.id.textview_compare_price_search).visibility = View.VISIBLE

                        val oldValue = variant.compare_at_price
                        if (oldValue != null && oldValue.trim().isNotEmpty()) {

                            val currentValue = variant.price;
                            // Example: compare price "500" and price 350.0 give a difference of
                            // 150, and 150 * 100 / 500 = 30, shown as "(30% Off)".
                            val difference = (oldValue.toDouble() - currentValue)
                            // A zero price or a compare price not above the price hides the
                            // discount instead of showing 100% or a negative value.
                            if (variant.price != 0.0 && difference > 0) {
                                val discountPer = ((difference) * 100) / oldValue.toDouble()
                                holder.itemView.findViewById<TextView>(R.id.textview_discount_search).setText("(" + discountPer.roundToInt() + "% Off)")
                                holder.itemView.findViewById<TextView>(R.id.textview_discount_search).visibility = View.VISIBLE
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.textview_discount_search).visibility = View.GONE
                            }
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.textview_discount_search).visibility = View.GONE
                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_compare_price_search).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.textview_discount_search).visibility = View.GONE
                    }

                    // Only a single-variant item can be marked out of stock; multi-variant or
                    // variant-less items always get the tag-based button.
                    if (variant != null && results.variants != null) {
                        if (results.variants?.size == 1) {
                            // With the default threshold 0, a quantity of 0 is out of stock and 1
                            // is in stock; if remote config sets 2, a quantity of 2 is also out of
                            // stock.
                            if (variant.inventory_quantity <= outOfStockQuantity) {
                                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_search).setText("Out of stock")
                                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_search).visibility = View.VISIBLE
                                // On this path updateButtonForTags is not called, so the notify-me
                                // style replaces the tag-based one.
                                updateNotifyMeButton(results, holder, variant)
                            } else {
                                holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_search).visibility = View.INVISIBLE
                                updateButtonForTags(results, holder);
                            }
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_search).visibility = View.INVISIBLE
                            updateButtonForTags(results, holder);

                        }
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.textview_out_of_stock_search).visibility = View.INVISIBLE
                        updateButtonForTags(results, holder);
                    }

                    // More than one variant shows the shades icon and count, for example 3
                    // variants give "3 shades"; the tooltip says Options for gift cards and Shades
                    // otherwise.
                    if (results?.variants != null) {
                        val size = results?.variants!!.size
                        if (size > 1) {
                            val tags = results?.tags
                            if (tags != null) {
                                if (tags.contains(Constants.Tags.GIFT_CARD)) {
                                    TooltipCompat.setTooltipText(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count), size.toString() + " Options")
                                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count_search).setText("$size shades")
                                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count_search).visibility = View.VISIBLE
                                    holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.VISIBLE
                                } else {
                                    holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.VISIBLE
                                    TooltipCompat.setTooltipText(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count), size.toString() + " Shades")
                                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count_search).setText("$size shades")
                                    holder.itemView.findViewById<TextView>(R.id.textview_shade_count_search).visibility = View.VISIBLE
                                }
                            } else {
                                holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.VISIBLE
                                TooltipCompat.setTooltipText(holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count), size.toString() + " Shades")
                                holder.itemView.findViewById<TextView>(R.id.textview_shade_count_search).setText("$size shades")
                                holder.itemView.findViewById<TextView>(R.id.textview_shade_count_search).visibility = View.VISIBLE
                            }
                        } else {
                            holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.INVISIBLE
                        }
                    } else {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_shades_count).visibility = View.INVISIBLE
                    }


                    // The action button shares the activity listener, so it too carries its
                    // Results under tag_result.
                    holder.itemView.findViewById<AppCompatButton>(R.id.button).setTag(R.string.tag_result, results)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button).setOnClickListener(activity)

                    val tags = results?.tags;
                    // The comma-split tags are parsed into the list shown in the tags row; a null
                    // parse result hides that row.
                    val tagList = tags?.split(",")

                    val list = ListUtils.TagListParser.parse(tagList?.let { ArrayList(it) })
                    if (list != null) {
                        holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.VISIBLE
                        // The decoration is attached only when the holder has no adapter yet, so
                        // decorations don't stack on rebind. Later binds replace the adapter.
                        if (holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter == null) {
                            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = TagsAdapter2(list)
                            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags)?.addItemDecoration(TagItemDecoration())
                        } else {
                            holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = TagsAdapter2(list)
                        }
                    } else {
                        holder.itemView.findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.GONE
                    }

                    // The wishlist icon uses a different tag key, tag_wish_list, so the listener
                    // can tell a wishlist tap from a row or button tap.
                    holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setTag(R.string.tag_wish_list, results)
                    holder.itemView.findViewById<ImageView>(R.id.image_view_wish_list).setOnClickListener(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs even when the image block above was skipped or threw.
            updateWishlistIcon(results.isWishlisted, holder)
            val ratingObj = results?.rating;
            if (ratingObj != null) {
                if (ratingObj?.average != null) {
                    // The average is shown with one decimal, for example 4.46 becomes "4.5", and a
                    // count of 12 makes it "4.5\t(12)". setText runs before append, so rebinding
                    // never stacks counts.
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).setText(String.format("%.1f", ratingObj?.average)?.toString())
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility = View.VISIBLE
                    if (ratingObj?.count != null)
                        holder.itemView.findViewById<TextView>(R.id.textViewProductRating).append("\t" + "(" + ratingObj?.count + ")")

                    holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_search).visibility = View.VISIBLE;
                } else {
                    // A rating object without an average hides the layout but keeps its space, and
                    // removes the text from the layout.
                    holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_search).visibility = View.INVISIBLE;
                    holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility = View.GONE
                }
            } else {
                // No rating at all hides both the text and the layout while keeping their space.
                holder.itemView.findViewById<TextView>(R.id.textViewProductRating).visibility = View.INVISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.rating_layout_search).visibility = View.INVISIBLE;
            }
        }
    }

    /**
     * Inflates with the activity as context and attachToRoot false, since the RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.adapter_search_v3, parent, false)
        return SearchViewHolder(view);
    }

    /**
     * Nothing is done on failure, so outOfStockQuantity keeps its current value.
     */
    override fun onFailure() {
    }

    /**
     * Reads the out-of-stock threshold from the fetched remote config and stores it in
     * outOfStockQuantity for later binds.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {

        val outOfStockQtyFromRax: FirebaseRemoteConfigValue =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        // A blank remote value keeps the current threshold instead of replacing it.
        if (outOfStockQtyFromRax.asString() != null && outOfStockQtyFromRax.asString().trim().isNotEmpty()) {
            outOfStockQuantity = outOfStockQtyFromRax.asLong()
        }

        System.out.println("Out Of Stock Quantity : " + outOfStockQuantity);
    }
}
