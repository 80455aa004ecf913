/*
 * Shows wish-list entries through ListAdapter, diffed with wishListDiffCallback, in rows inflated
 * from adapter_wishlist_cart. Each bind loads the image and builds the title from the item and its
 * first variant. It also tags the row and its button with the item and routes both clicks to the
 * wish-list fragment. Single-variant items in stock then go through bindButtonState; every other
 * case gets the disabled drawable and the NOTIFY_ME tag from showNotifyMeButton. Construction
 * starts an update check, and its Remote Config callback sets the out-of-stock threshold used by
 * both stock tests.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.home.adapter.SimpleViewHolder as HelpItemHolderG
import androidx.recyclerview.widget.ListAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.homescreen.view.fragments.WishListFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Items arrive through ListAdapter's submitList and are read back with getItem; the adapter keeps
 * no list of its own.
 */
class WishListAdapter(
  val wishListFragment: WishListFragment,
  swipeToDeleteLayerSize: Int
) : ListAdapter<GetWishListResponseBody, HelpItemHolderG>(
  wishListDiffCallback
),
  UpdateListener {

    /**
     * Quantities at or below this count as out of stock; it is 0 until the Remote Config callback
     * replaces it.
     */
    private var outOfStockQuantity = 0L

    init {
        // The fragment must be attached to an AppCompatActivity at construction; a null activity
        // or any other type makes this cast throw.
        val updateBuilder = AppUpdateBuilderFactory().createBuilder(wishListFragment.activity as AppCompatActivity)
        updateBuilder.setUpdateNeededListener(this)
        updateBuilder.checkForUpdate()
    }

    override fun onUpdateNeeded(
      firebaseRemoteConfig: FirebaseRemoteConfig
    ) {
        // Only a non-blank value replaces the threshold; rows already bound keep their button
        // state until rebound.
        firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)?.let {
            if (it.asString()?.trim()?.isNotEmpty() == true) {
                outOfStockQuantity = it.asLong()
            }
        }
    }

    override fun onFailure() {
        //do nothing

    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): HelpItemHolderG {
        return HelpItemHolderG(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_wishlist_cart, parent, false)
        )
    }

    override fun onBindViewHolder(
      holder: HelpItemHolderG,
      position: Int
    ) {
        val item = getItem(position)
        item?.let {
            // The image loads only when the item has one. skipMemoryCache makes each bind fetch
            // from Glide's disk cache or the network rather than from memory.
            item.image?.let {
                Glide.with(holder.view.context)
                    .load(item.image?.src)
                    .placeholder(R.drawable.ic_placeholder)
                    .skipMemoryCache(true)
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                holder.view.context.resources.getDimensionPixelSize(
                                    R.dimen.tweleve_dp
                                )
                            )
                        )
                    )
                    .into(holder.view.findViewById<AppCompatImageView>(R.id.image_view_product))
            }
            // Both button tags hold the same item, so the fragment's click handler can read it
            // under either key.
            holder.itemView.findViewById<AppCompatButton>(R.id.button).setTag(R.string.tag_collection, item)
            holder.itemView.findViewById<AppCompatButton>(R.id.button)
                .setTag(R.string.tag_wish_list_item, item)
            holder.itemView.findViewById<AppCompatButton>(R.id.button)
                .setOnClickListener(wishListFragment)

            // The whole row also carries the item and sends its clicks to the same fragment
            // listener as the button.
            holder.itemView.setTag(R.string.tag_wish_list_item, item)
            holder.itemView.setOnClickListener(wishListFragment)
            // When variants is non-null it must hold at least one entry, since get(0) throws on an
            // empty list.
            val variantItem = item.variants?.get(0)
            // Item title "Kit" with variant title "Blue" gives "Kit - Blue"; a null variant or
            // variant title leaves just "Kit".
            if (variantItem?.title != null)
                holder.itemView.findViewById<TextView>(R.id.textview_title).text =
                    item.title + " - " + variantItem.title
            else
                holder.itemView.findViewById<TextView>(R.id.textview_title).text =
                    item.title

            // Null variants, or more than one variant, always get the notify-me state, whatever
            // the stock.
            if (variantItem != null && item.variants?.size == 1) {
                // The !! holds because inventory_quantity was just checked non-null. With
                // threshold 0, quantity 4 goes to bindButtonState and 0 shows notify-me.
                if (variantItem.inventory_quantity != null && variantItem.inventory_quantity?.toInt()!! > outOfStockQuantity) {
                    bindButtonState(item, holder)
                } else {
                    showNotifyMeButton(holder)
                }
            } else
                showNotifyMeButton(holder)
        }
    }


    /**
     * Sets the button drawable and product-type tag from item.tags. Null tags give the add drawable
     * with no product type.
     */
    fun bindButtonState(
      item: GetWishListResponseBody,
      d: HelpItemHolderG
    ) {
        // Drawable and type tag are reset first, so a recycled holder cannot keep an earlier row's
        // notify-me state when no branch below changes them.
        d.itemView.findViewById<AppCompatButton>(R.id.button)
            .background = d.itemView.resources.getDrawable(R.drawable.ic_addproduct_icon)
        d.itemView.findViewById<AppCompatButton>(R.id.button)
            .setTag(R.string.tag_product_type, null)
        item.tags?.let {
            // Branches are tested in order and the first match wins, so tags holding both
            // SINGLE_PRODUCT and GIFT_CARD are typed SINGLE_PRODUCT.
            when {
                it.contains(Constants.Tags.SINGLE_PRODUCT) -> {
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .background = d.itemView.resources.getDrawable(R.drawable.ic_addproduct_icon)
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .setTag(R.string.tag_product_type, Constants.Tags.SINGLE_PRODUCT)
                }
                it.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> {
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .background = d.itemView.resources.getDrawable(R.drawable.ic_addproduct_icon)
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .setTag(R.string.tag_product_type, Constants.Tags.PRODUCT_WITH_SWATCHES)
                }

                it.contains(Constants.Tags.GIFT_CARD) -> {
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .background = d.itemView.resources.getDrawable(R.drawable.ic_addproduct_icon)
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .setTag(R.string.tag_product_type, Constants.Tags.GIFT_CARD)
                }

                it.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> {
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .background = d.itemView.resources.getDrawable(R.drawable.ic_addproduct_icon)
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .setTag(R.string.tag_product_type, Constants.Tags.PRODUCT_WITH_SELECTION)
                }

                it.contains(Constants.Tags.GWP) -> {
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .background = d.itemView.resources.getDrawable(R.drawable.ic_addproduct_icon)
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .setTag(R.string.tag_product_type, Constants.Tags.GWP)
                }

                // This is reached only when none of the listed tags matches. It rechecks stock for
                // a single variant and switches to notify-me at or below the threshold.
                item.variants != null && item.variants?.size == 1 -> {
                    val variant: Variants = item.variants!!.get(0)
                    // In-stock single-variant items fall through here and keep the add drawable
                    // with no type tag.
                    if (variant.inventory_quantity == null || variant.inventory_quantity!!.toInt() <= outOfStockQuantity) {
                        showNotifyMeButton(d)
                    }
                }

                else -> {
                    // Items with none of the tags and not exactly one variant keep the add
                    // drawable and no type, the same as after the reset.
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .background = d.itemView.resources.getDrawable(R.drawable.ic_addproduct_icon)
                    d.itemView.findViewById<AppCompatButton>(R.id.button)
                        .setTag(R.string.tag_product_type, null)
                }
            }
        }
    }

    /**
     * Sets the disabled add drawable and tags the button NOTIFY_ME under tag_product_type. The
     * item tags set during binding stay on the button.
     */
    fun showNotifyMeButton(d: HelpItemHolderG) {
        d.itemView.findViewById<AppCompatButton>(R.id.button).background =
            d.itemView.resources.getDrawable(R.drawable.ic_addproduct_icon_disable)
        d.itemView.findViewById<AppCompatButton>(R.id.button)
            .setTag(R.string.tag_product_type, Constants.Tags.NOTIFY_ME)
    }
}
