/*
 * Root layout plus three operations that VodSkipView implements for the skip overlay.
 */
package app.vod.skip

import android.view.ViewGroup

internal abstract class VodSkipBase(val layout: ViewGroup) {
    abstract fun showForward()
    abstract fun showBackward()
    abstract fun resetSeek()
}
