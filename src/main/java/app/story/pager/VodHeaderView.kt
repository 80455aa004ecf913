/*
 * A VOD header that hides itself. Every show posts a fade-out 3000 ms later on the main looper.
 * scheduleAutoHide posts the same fade-out without showing, and cancelAutoHide drops any pending
 * one. Its peltedorItem goes through CreateTimeObserver, which reaches the base delegate through
 * updateBasePeltedorItem.
 */
package app.story.pager

import android.os.Handler
import android.os.Looper
import app.peltedor.binding.StoryListItemBinding
import app.peltedor.data.PeltedorItem

internal class VodHeaderView(
    daldeLiaView: DaldeLiaView,
    val binding: StoryListItemBinding
) : StoryHeaderView(daldeLiaView, HeaderBindingWrapper(binding)) {

    private var handler: Handler = Handler(Looper.getMainLooper())

    override var peltedorItem: PeltedorItem? by CreateTimeObserver(this)

    // Hands the item on to the base header's own peltedorItem handling
    internal fun updateBasePeltedorItem(item: PeltedorItem?) {
        super.peltedorItem = item
    }

    private fun hideOnTimeout() {
        hideWithAnimation()
    }

    private fun hideOnShowTimeout() {
        hideWithAnimation()
    }

    override fun scheduleAutoHide() {
        // Clearing every pending callback first keeps at most one hide timer pending at a time.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ hideOnTimeout() }, 3000)
    }

    override fun cancelAutoHide() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun showWithAnimation() {
        super.showWithAnimation()
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ hideOnShowTimeout() }, 3000)
    }
}
