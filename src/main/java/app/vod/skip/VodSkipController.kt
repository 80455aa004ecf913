/*
 * Shows the skip overlay briefly and then hides it. Assigning a Vod item attaches a fresh
 * VodSkipView to the holder while it is still hidden. fadeIn shows the overlay and schedules
 * fadeOut 1.2 s after its animation ends. fadeOut hides it and calls showForward, which in
 * VodSkipView sends the seek event and clears the run.
 */
package app.vod.skip

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.daldelia.json.EventSender
import app.peltedor.binding.StoryTitleBinding
import app.peltedor.data.DaldeLiaItem
import com.appsamurai.peltedor.DaldeLiaType
import kotlin.properties.Delegates

internal class VodSkipController(
    val holder: ViewGroup,
    val peltedorTracker: EventSender
) {
    private val handler: Handler = Handler(Looper.getMainLooper())

    internal var peltedorGroupItem: DaldeLiaItem? by Delegates.observable<DaldeLiaItem?>(null) { _, _, newValue ->
        if (newValue != null) {
            holder.visibility = View.GONE
            holder.removeAllViews()

            vodView = when (newValue.type) {
                DaldeLiaType.Vod -> VodSkipView(
                    this,
                    holder.context,
                    StoryTitleBinding.inflate(LayoutInflater.from(holder.context))
                )

                else -> null
            }
            vodView?.let { holder.addView(it.layout) }
        }
    }

    fun getPeltedorGroupItem() = peltedorGroupItem?.peltedorItem

    var vodView: VodSkipBase? = null

    fun fadeOut() {
        holder.animate().cancel()
        holder.animate().alpha(0f)
            .setDuration(400L)
            .withEndAction {
                holder.visibility = View.GONE
                vodView?.showForward()
            }
    }

    fun fadeIn() {
        // Dropping the pending fade-out and cancelling any running one lets repeated taps keep the
        // overlay up. A cancelled fade-out skips its end action, so the event goes out only when
        // the last fade-out finishes.
        handler.removeCallbacksAndMessages(null)
        holder.animate().cancel()
        holder.alpha = 0f
        holder.visibility = View.VISIBLE
        holder.animate().alpha(1f)
            .setDuration(400L)
            .withEndAction {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    fadeOut()
                }, 1200L)
            }
    }
}
