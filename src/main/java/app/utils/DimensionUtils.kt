package app.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.TextView
import com.app.sugarcosmetics.R

object DimensionUtils {

    fun dpToPx(resources: Resources, dp: Float): Float? {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    fun dpToPx(dp: Int, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    /**
     * The file name of a media url: its last path segment, without the query.
     */
    fun getMediaName(url: String): String {
        return url.substringBefore('?').substringAfterLast('/')
    }

    /**
     * Shows an amount after the rupee sign.
     */
    fun setAmount(textView: TextView, amount: Any) {
        textView.text = textView.resources.getString(R.string.rupee_symbol) + amount.toString()
    }
}
