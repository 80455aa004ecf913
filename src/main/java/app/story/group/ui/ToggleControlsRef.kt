package app.story.group.ui

import android.view.View

/**
 * Shows or hides the header and the footer controls together.
 */
internal class ToggleControlsRef(private val receiver: DaldeLiaView) : () -> Unit {
    override operator fun invoke() {
        val visibility = if (receiver.binding.headerViewHolder.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        receiver.binding.headerViewHolder.visibility = visibility
        receiver.binding.footerViewHolder.visibility = visibility
    }
}
