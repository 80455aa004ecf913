package app.story.group.util

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * Screen helpers for the story views, read from the system resources (no context needed).
 */
object DensityUtils {

    fun dpToPx(dp: Int): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    fun isRtl(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    fun isTablet(): Boolean {
        return Resources.getSystem().configuration.smallestScreenWidthDp >= 600
    }
}
