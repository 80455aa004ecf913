/*
 * Binds product cards from a list of ContentData: it loads the product image with Glide and picks
 * the button's label, style and visibility from the product's tags and its single variant's stock.
 * Stock is judged against outOfStockLimit, which starts at 0 and is replaced when the update
 * builder started in init calls back onUpdateNeeded. Until that callback arrives, rows compare
 * stock against 0. After styling, the button and the row view share one click listener, and each
 * carries the product, content, position and section data as view tags for it to read.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.shop.main.home.sections.holder.BasicViewHolder as HelpItemHolderAD
import app.utils.ListUtils.TagListParser
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * mainItemIndex, sectionTitle and layoutType are not used for layout here; they are only copied
 * onto each row as tags.
 */
class ProductListAdapter(
    var contents: ArrayList<ContentData>?,
    activity: AppCompatActivity,
    var clickListener: View.OnClickListener?,
    var mainItemIndex: Int?,
    var sectionTitle: String?,
    var layoutType: Int?
) : RecyclerView.Adapter<HelpItemHolderAD>(), UpdateListener {

    /**
     * Stock has to be strictly greater than this to count as available, so with the default 0 a
     * quantity of 1 is in stock and 0 is sold out.
     */
    private var outOfStockLimit = 0L

    /**
     * The adapter is registered as the listener before checkForUpdate, so the result of that check
     * reaches onUpdateNeeded or onFailure.
     */
    init {
        val updateBuilder = AppUpdateBuilderFactory().createBuilder(activity)
        updateBuilder.setUpdateNeededListener(this)
        updateBuilder.checkForUpdate()
    }

    /**
     * Styles the product's button from its tags and, for a single-variant product, from its stock.
     * Without tags the button is hidden.
     */
    fun bindProductButton(product: Product?, holder: HelpItemHolderAD) {
        // The branches are tested from top to bottom, so a product carrying several markers is
        // styled by the first one that matches. For example, a product tagged both SINGLE_PRODUCT
        // and GIFT_CARD gets the add-to-cart style.
        when {
            product?.tags == null -> {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.INVISIBLE)
            }
            product?.tags?.contains(Constants.Tags.SINGLE_PRODUCT) == true -> {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_layout_nine)
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_add_to_cart_collection)
                // For a single product, visibility depends on the first variant's compare-at
                // price, not on stock.
                val compareCost = product?.variants?.getOrNull(0)?.compare_at_price
                val compare = if (compareCost?.trim().isNullOrEmpty()) {
                    null
                } else {
                    compareCost?.toDouble()
                }
                // For example, "499" parses to 499.0 and shows the button, while "0" or an empty
                // price hides it.
                if (compare != null) {
                    if (compare > 0) {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.VISIBLE)
                    } else {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.INVISIBLE)
                    }
                } else {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.INVISIBLE)
                }
            }
            product?.tags?.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) == true -> {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_layout_nine)
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorBlack))
                holder.itemView.findViewById<AppCompatButton>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_select_shade_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.VISIBLE)
            }
            product?.tags?.contains(Constants.Tags.GIFT_CARD) == true -> {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_layout_nine)
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_select_value_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.VISIBLE)
            }
            product?.tags?.contains(Constants.Tags.PRODUCT_WITH_SELECTION) == true -> {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_layout_nine)
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                holder.itemView.findViewById<AppCompatButton>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_choose_product_collection)
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.VISIBLE)
            }
            // Products tagged GWP never show the button.
            product?.tags?.contains(Constants.Tags.GWP) == true -> {
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.INVISIBLE)
            }
            else -> {
                // With no variant list, or with zero or several variants, the stock is not checked
                // and the button shows "shop now".
                if ((product?.variants == null) || (product?.variants?.size != 1)) {
                    holder.itemView.findViewById<AppCompatButton>(R.id.button).background =
                        holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_layout_nine)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                    holder.itemView.findViewById<AppCompatButton>(R.id.button).text =
                        holder.itemView.resources.getString(R.string.title_shop_now_collection)
                    holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.VISIBLE)
                } else {
                    // With exactly one variant, get(0) is in range. Stock is compared against
                    // outOfStockLimit: with a limit of 2, a quantity of 3 shows "shop now", while
                    // 2 or a missing quantity shows "notify me".
                    if (product?.variants?.get(0)?.inventory_quantity != null && product?.variants?.get(0)?.inventory_quantity?.toInt()!! > outOfStockLimit) {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_rounded_corner_layout_nine)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorWhite))
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).text =
                            holder.itemView.resources.getString(R.string.title_shop_now_collection)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.VISIBLE)
                    } else {
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).background =
                            holder.itemView.resources.getDrawable(R.drawable.drawable_button_collection_out_of_stock)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).text =
                            holder.itemView.resources.getString(R.string.title_notify_me)
                        holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Ignores tags and only restyles the button into the "notify me" state, and only when the
     * product has exactly one variant whose stock is missing or at most outOfStockLimit.
     */
    fun bindOutOfStockButton(product: Product?, holder: HelpItemHolderAD, variants: Variants) {
        println("Out of stock")
        // The first two branches leave the button untouched, so only the final branch changes it.
        when {
            (product?.variants == null) || (product?.variants?.size != 1) -> {

            }
            // Uses the variant passed in, not the product's own first variant; onBindViewHolder
            // passes that same first variant.
            variants.inventory_quantity != null && variants.inventory_quantity?.toInt()!! > outOfStockLimit -> {

            }
            else -> {
                // Same styling as the sold-out branch of bindProductButton.
                holder.itemView.findViewById<AppCompatButton>(R.id.button).background =
                    holder.itemView.resources.getDrawable(R.drawable.drawable_button_collection_out_of_stock)
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setTextColor(holder.itemView.resources.getColor(R.color.colorPrimaryDark))
                holder.itemView.findViewById<AppCompatButton>(R.id.button).text =
                    holder.itemView.resources.getString(R.string.title_notify_me)
                holder.itemView.findViewById<AppCompatButton>(R.id.button).setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Chooses between the tag-driven button and the sold-out button, then sets the click listener
     * and the tags the listener reads.
     */
    override fun onBindViewHolder(holder: HelpItemHolderAD, position: Int) {
        val content = contents?.get(position)
        val product = content?.product_json

        // skipMemoryCache makes Glide skip its memory cache for every image load; the placeholder
        // shows until the image arrives.
        Glide
            .with(holder.itemView.context)
            .load(product?.image?.src)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageview))

        // An empty variants list gives null here, which the checks below handle.
        val variant = product?.variants?.getOrNull(0)

        val tagString = product?.tags
        var tags = TagListParser.parse(
            tagString?.split(",")?.let { ArrayList(it) }
        )?.let { ArrayList(it) }
        val variantSize = product?.variants?.size
        println("Variant $variantSize")
        when {
            // An empty variant list also lands here, and bindProductButton then gives it the "shop
            // now" style unless a tag branch matches first.
            variant == null || product?.variants == null -> {
                bindProductButton(product, holder)
            }
            // Only single-variant products are checked for stock here; products with several
            // variants go to the tag rules.
            product?.variants?.size == 1 -> {
                when {
                    // In stock means the quantity is strictly above outOfStockLimit; otherwise the
                    // tag rules are skipped.
                    variant.inventory_quantity != null && variant.inventory_quantity?.toInt()!! > outOfStockLimit -> {
                        bindProductButton(product, holder)
                    }
                    else -> {
                        val emptyList = arrayListOf<String>()
                        val arrayList = tags ?: emptyList
                        tags = arrayList
                        tags.add(Constants.TagsForUi.SOLD_OUT)

                        // With one variant at or below the limit, the last branch of
                        // bindOutOfStockButton always runs, so sold-out single-variant products
                        // always show "notify me", whatever their tags.
                        bindOutOfStockButton(product, holder, variant)
                    }
                }
            }
            else -> {
                bindProductButton(product, holder)
            }
        }
        // The button carries the product itself, while the row view below carries the surrounding
        // content and position data.
        holder.itemView.findViewById<AppCompatButton>(R.id.button)
            .setTag(R.string.tag_collection, product)
        holder.itemView.findViewById<AppCompatButton>(R.id.button).setOnClickListener(clickListener);
        // The button and the whole row share the same listener.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_nine, content)
        holder.itemView.setTag(R.string.tag_product_name, product?.title)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
        // Stores null when the product or its handle is missing.
        holder.itemView.setTag(R.string.tag_handle, product?.handle ?: null)
    }

    /**
     * Inflates with the parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolderAD {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_layout_nine, parent, false)

        return HelpItemHolderAD(view)
    }

    override fun getItemCount(): Int {
        // A null contents list shows no rows.
        return contents?.size ?: 0
    }

    /**
     * A blank or missing remote value keeps the current limit.
     */
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val formLimit = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)

        // The new limit does not refresh rows on its own; rows already bound keep their old state
        // until they are bound again.
        if (formLimit.asString() != null && formLimit.asString().trim().isNotEmpty()) outOfStockLimit =
            formLimit.asLong()
    }

    /**
     * On failure the limit stays at its current value, 0 unless a value was read earlier.
     */
    override fun onFailure() {

    }
}
