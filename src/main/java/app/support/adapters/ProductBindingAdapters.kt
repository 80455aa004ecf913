package app.support.adapters

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * The price and variant texts of the product screen's binding: the price in whole rupees (cut,
 * not rounded, as on the home cards), the compare price struck through beside it, the discount
 * against the compare price, and the variant title. A missing value hides its text.
 */
object ProductBindingAdapters {

    /** The compare price ("₹999", struck through) when it is above the price; none otherwise. */
    @JvmStatic
    fun bindSellingPrice(view: TextView, price: Double?, compareAtPrice: String?) {
        val compare = compareAtPrice?.trim()?.toDoubleOrNull()
        if (price != null && compare != null && compare > price) {
            view.text = "₹${compare.toInt()}"
            view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun bindPrice(view: TextView, price: Double?) {
        view.text = price?.let { "₹${it.toInt()}" }
        view.visibility = if (price != null) View.VISIBLE else View.GONE
    }

    /** "(30% Off)" for a compare price of 500 and a price of 350; none without a lower price. */
    @JvmStatic
    fun bindDiscount(view: TextView, price: Double?, compareAtPrice: String?) {
        val compare = compareAtPrice?.trim()?.toDoubleOrNull()
        if (price != null && compare != null && compare > price) {
            view.text = "(${((compare - price) * 100 / compare).roundToInt()}% Off)"
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /** A product without options has the one variant "Default Title", which is not shown. */
    @JvmStatic
    fun bindVariantTitle(view: TextView, title: String?, quantity: Int?) {
        view.text = title
        view.visibility = if (title != null && title != "Default Title") View.VISIBLE else View.GONE
    }
}
