/*
 * Shows each product variant as a swatch: a rounded color block built from hexCode when
 * swatch_type is "1", or a rounded Glide image when it is "0". Each row forwards clicks to the
 * ProductFragment with the variant in its tag. A row is highlighted when its id matches
 * selectedVariantId, and it shows an in-stock, pre-order or sold-out state. The out-of-stock
 * threshold starts at 0 and is set by onUpdateNeeded once the check started in init reports back,
 * so rows bound earlier use 0.
 */
package app.productscreen.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AppUpdateBuilder
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.productscreen.viewholder.VariantViewHolder
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Date
import java.util.Locale

class VariantsAdapter(
    private val activity: ProductScreenActivity,
    private var variants: ArrayList<Variants>?,
    private val productFragment: ProductFragment,
    outOfStockThreshold: Long?
) : RecyclerView.Adapter<VariantViewHolder>(), UpdateListener {

    private var clickedVariant: Variants? = null
    /**
     * Only onUpdateNeeded changes it, and a quantity must be greater than it for a row to count as
     * in stock.
     */
    private var outOfStockThreshold: Long = 0
    /**
     * Matched against variant.id.toString(), so an id of 42 is highlighted when this holds "42". A
     * null value leaves every row unhighlighted.
     */
    private var selectedVariantId: String? = ""

    init {
        // The out-of-stock threshold arrives through the remote config callback.
        val updateBuilder: AppUpdateBuilder = AppUpdateBuilderFactory().createBuilder(activity)
        updateBuilder.setUpdateNeededListener(this)
        updateBuilder.checkForUpdate()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.adapter_variants, parent, false
        )
        return VariantViewHolder(view)
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        val variant = variants?.get(position)
        // Any value other than "1" or "0", including null, leaves swatchView untouched.
        val swatchType = variant?.swatch_type?.let { it }
        if (swatchType == "1") {

            val shape = GradientDrawable()
            // variant!! cannot fail here, because swatchType is only non-null when variant is.
            // Color.parseColor throws IllegalArgumentException on a hexCode it cannot parse.
            shape.setColor(Color.parseColor(variant!!.hexCode))
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = 18F
            holder.swatchView.background = shape

        } else if (swatchType == "0") {
            // The load is bound to the activity's lifecycle. Skipping the memory cache makes each
            // bind fetch the image again from disk or network.
            Glide.with(activity).load(variant!!.swatch_url)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            activity.resources.getDimensionPixelSize(
                                R.dimen.eight_dp
                            )
                        )
                    )
                )
                .placeholder(R.drawable.ic_placeholder)
                .skipMemoryCache(true)
                .into(holder.swatchView)
        }

        // The fragment is the click listener and can read the tapped variant from the tag set
        // next.
        holder.clickView.setOnClickListener(productFragment)
        holder.clickView.setTag(R.string.tag_variant, variant)

        if (selectedVariantId != null && variant?.id != null) {
            val itemTobeHighlighted = selectedVariantId!!.equals(variant.id.toString())
            if (itemTobeHighlighted) {
                holder.itemView.findViewById<ConstraintLayout>(R.id.constraintlayout_swatch_variants).background =
                    activity.resources.getDrawable(R.drawable.drawable_circle)
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.constraintlayout_swatch_variants).background =
                    activity.resources.getDrawable(R.drawable.drawable_circle_without_any_appearance)
            }
        } else {
            holder.itemView.findViewById<ConstraintLayout>(R.id.constraintlayout_swatch_variants).background =
                activity.resources.getDrawable(R.drawable.drawable_circle_without_any_appearance)
        }

        if (variant?.inventory_quantity != null) {
            val inventory_quantity = variant.inventory_quantity?.toInt()
            inventory_quantity?.apply {
                // With a threshold of 0, a quantity of 3 counts as in stock and 0 does not. The
                // return inside the inline apply leaves onBindViewHolder itself and skips the
                // dispatch-date checks below, which is why the clicked-variant tag is set first.
                if (this > outOfStockThreshold) {
                    holder.stockView.visibility = View.GONE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey).visibility =
                        View.GONE
                    holder.itemView.setTag(R.string.tag_clicked_variants, clickedVariant)
                    return
                }
            }
        }
        // Reached only when the quantity is missing or not above the threshold.
        if (!variant?.dispatch_date.isNullOrEmpty()) {
            updatePreOrderStatus(variant, holder)
        } else {
            holder.stockView.visibility = View.VISIBLE
            holder.soldOutText.text = Constants.StockStatus.soldOut
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey).visibility = View.VISIBLE
        }
            holder.itemView.setTag(R.string.tag_clicked_variants, clickedVariant)
        }

    override fun getItemCount() = variants?.size ?: 0
    /**
     * Giving every position its own view type means a pooled holder is reused only at the position
     * it was built for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Does not notify the adapter, so highlights change only when rows are rebound.
     */
    fun setSelectedVariantId(id: String?) {
        selectedVariantId = id
    }

    // A dispatch date on or after today marks the variant as pre-order, otherwise as sold out.
    fun updatePreOrderStatus(variant: Variants?, holder: VariantViewHolder): Boolean {

        // Keeps only the text before the first "T", so a date-time value compares by its date part
        // alone.
        val dispatchDste = variant?.dispatch_date.toString().split("T")[0]
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val formattedCurrentDate = currentDate.split(" ")[0]


        // This is a plain string comparison. It orders dates correctly only while the dispatch
        // part is also a zero-padded yyyy-MM-dd value. Today comes from the device clock in the
        // default time zone.
        if (dispatchDste.compareTo(formattedCurrentDate) >= 0) {
            holder.stockView.visibility = View.GONE
            holder.preOrderText.text = Constants.StockStatus.preOrder
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelBlack).visibility = View.VISIBLE
            return true
        }
        else {
            holder.soldOutText.text = Constants.StockStatus.soldOut
            holder.itemView.findViewById<AppCompatTextView>(R.id.labelGrey).visibility = View.VISIBLE
            return false
        }
    }

    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {

        val threshold = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        threshold.asString()?.let { it ->
            if (it.trim().length > 0) {
                // A blank value leaves the threshold unchanged, and asLong throws
                // IllegalArgumentException for a value that is not a number. Rows already bound
                // are not refreshed.
                this.outOfStockThreshold = threshold.asLong()
            }
        }
    }

    /**
     * A failed check keeps the current threshold.
     */
    override fun onFailure() {
    }

}
