/*
 * Binds GWP products into cart rows, each with image, title, variant name, price, stock label, a
 * delete icon and a quantity picker held at 1. Lists reach the rows through ListAdapter, which
 * diffs them with ProductDiffCallback. On creation the adapter gets a builder from
 * AppUpdateBuilderFactory, registers itself as its listener and starts the check; onUpdateNeeded
 * then sets the stock threshold from Firebase Remote Config. Delete taps go to cartFragment, so it
 * has to be set before rows are bound for those rows to react.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ListAdapter

import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener

import app.shop.main.home.sections.holder.PassiveViewHolder as HelpItemHolderK

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.NumberPicker

class CartGwpAdapter(appCompatActivity: AppCompatActivity) : ListAdapter<Product, HelpItemHolderK>(
    ProductDiffCallback()
), UpdateListener {
    /**
     * Receives clicks on every delete icon. It is a plain field for Java callers and is also set
     * through setCartFragment. Rows bound while it is null get a null listener.
     */
    @JvmField
    var cartFragment: CartFragment? = null
    /**
     * Stock level at or below which a variant counts as out of stock. It stays 0 until remote
     * config supplies a non-blank value.
     */
    var outOfStockThreshold = 0L

    init {
        val builder = AppUpdateBuilderFactory().createBuilder(appCompatActivity)
        builder.setUpdateNeededListener(this)
        // The threshold arrives later through onUpdateNeeded, and nothing rebinds rows then, so
        // rows already bound keep the label computed with the old threshold.
        builder.checkForUpdate()
    }

    /**
     * Looks up each view by id on every bind. The delete icon carries the product as a tag so the
     * one shared listener can tell rows apart. The picker gets min and max of 1, both buttons
     * disabled and light icons, so the quantity stays at 1.
     */
    override fun onBindViewHolder(holder: HelpItemHolderK, position: Int) {
        val product = getItem(position)
        Glide.with(holder.itemView.context)
            .load(product.image?.src)
            .placeholder(R.drawable.ic_placeholder)
            .into((holder.itemView.findViewById(R.id.image_view_product) as AppCompatImageView))
        // Only the first variant drives the variant title, price and stock label; a product with
        // no variants gets a null variant here.
        val variant = product.variants?.getOrNull(0)
        (holder.itemView.findViewById(R.id.textview_product_title) as TextView).text =
            product.title
        val title = variant?.title
        // The variant name is shown only when it differs from the literal "Default Title".
        if (title != null && title != "Default Title") {
            (holder.itemView.findViewById(R.id.textview_variant_title) as TextView).text =
                title
            (holder.itemView.findViewById(R.id.textview_variant_title) as TextView).visibility =
                View.VISIBLE
        } else {
            (holder.itemView.findViewById(R.id.textview_variant_title) as TextView).visibility =
                View.GONE
        }
        (holder.itemView.findViewById(R.id.textview_variant_price) as TextView).text =
            "Rs. " + variant?.price
        (holder.itemView.findViewById(R.id.image_view_gwp_delete) as AppCompatImageView).setTag(
            R.string.tag_clicked_gwp_product,
            product
        )
        (holder.itemView.findViewById(R.id.image_view_gwp_delete) as AppCompatImageView).setOnClickListener(
            cartFragment
        )
        // Out of stock when the first variant's quantity is at or below the threshold, or when its
        // quantity is null. With threshold 0, quantity 0 shows the label and quantity 1 hides it.
        // With no variant at all the label is hidden.
        if (variant != null && variant.inventory_quantity != null && variant.inventory_quantity!!
                .toInt() <= outOfStockThreshold
        ) {
            (holder.itemView.findViewById(R.id.textview_out_of_stock) as TextView).text =
                "Out of stock"
            (holder.itemView.findViewById(R.id.textview_out_of_stock) as TextView).visibility =
                View.VISIBLE
        } else if (variant != null && variant.inventory_quantity == null) {
            (holder.itemView.findViewById(R.id.textview_out_of_stock) as TextView).text =
                "Out of stock"
            (holder.itemView.findViewById(R.id.textview_out_of_stock) as TextView).visibility =
                View.VISIBLE
        } else {
            (holder.itemView.findViewById(R.id.textview_out_of_stock) as TextView).visibility =
                View.GONE
        }
        (holder.itemView.findViewById(R.id.number_picker_gwp) as NumberPicker).setMin(1)
        (holder.itemView.findViewById(R.id.number_picker_gwp) as NumberPicker).setMax(1)
        (holder.itemView.findViewById(R.id.number_picker_gwp) as NumberPicker).setActionEnabled(
            ActionEnum.INCREMENT,
            false
        )
        (holder.itemView.findViewById(R.id.number_picker_gwp) as NumberPicker).setActionEnabled(
            ActionEnum.DECREMENT,
            false
        )
        (holder.itemView.findViewById(R.id.decrement) as View).setBackgroundResource(R.drawable.ic_remove_light)
        (holder.itemView.findViewById(R.id.increment) as View).setBackgroundResource(R.drawable.ic_plus_light)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolderK {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_cart_screen_gwp_product, parent, false
        )
        return HelpItemHolderK(view)
    }

    fun setCartFragment(cartFragment: CartFragment) {
        this.cartFragment = cartFragment
    }

    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val firebaseRemoteConfigValue = firebaseRemoteConfig.getValue(
            Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK
        )
        // A blank value leaves the threshold as it was; otherwise the value is read as a Long.
        if (firebaseRemoteConfigValue.asString() != null) {
            val value = firebaseRemoteConfigValue.asString()
            if (value.trim().isNotEmpty()) {
                outOfStockThreshold = firebaseRemoteConfigValue.asLong()
            }
        }
    }

    /**
     * A failed check changes nothing, so the threshold keeps its current value.
     */
    override fun onFailure() {}
}
