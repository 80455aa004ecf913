/*
 * Counts the seconds a run of taps skips and reports the run once it ends. showBackward and
 * resetSeek each add a tap through accumulateSeek, in directions true and false, and show the
 * running total in titleView or subtitleView. showForward is called by VodSkipController after the
 * overlay fades out. It sends the seek event and clears all three fields.
 */
package app.vod.skip

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.daldelia.json.StoryEvent
import app.peltedor.binding.StoryTitleBinding
import app.story.group.util.DensityUtils
import com.appsamurai.peltedor.R
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class VodSkipView(
    private val owner: VodSkipController,
    context: Context,
    private val binding: StoryTitleBinding
) : VodSkipBase(binding.root) {

    private var lastDirection: Boolean? = null
    private var seekSeconds = 0
    private var seekPosition = 0L

    /**
     * Both arrows are set as top drawables and swap views in right-to-left layouts, so titleView
     * shows the right arrow only in left-to-right layouts.
     */
    init {
        val rightDirectionDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.st_vod_fast_forward_right
        )
        val leftDirectionDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.st_vod_fast_forward_left
        )
        binding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            if (DensityUtils.isRtl()) {
                rightDirectionDrawable
            } else {
                leftDirectionDrawable
            },
            null,
            null
        )
        binding.titleView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            if (DensityUtils.isRtl()) {
                leftDirectionDrawable
            } else {
                rightDirectionDrawable
            },
            null,
            null
        )
    }

    // Reports the accumulated seek and clears it
    override fun showForward() {
        // Group and item are read before the fields reset, so the event describes the run that
        // just ended.
        val currentGroup = owner.peltedorGroupItem
        val currentItem = owner.getPeltedorGroupItem()
        val extras = buildJsonObject {
            // target_time adds seekSeconds to seekPosition for a forward run and subtracts it for a
            // backward run, as they stand: 5000 and 20 give 5020 forward.
            // With no tap since the last report, both are 0.
            put("current_time", seekPosition)
            put("target_time", if (lastDirection == false) seekPosition - seekSeconds else seekPosition + seekSeconds)
        }

        owner.peltedorTracker.trackEvent(
            StoryEvent.IVodSeeked,
            currentGroup,
            currentItem,
            eventDataProperties = extras
        )

        // Clearing lastDirection makes the next tap capture a fresh start position.
        seekPosition = 0L
        seekSeconds = 0
        lastDirection = null
    }

    override fun showBackward() {
        accumulateSeek(true)
        setDirectionVisible(true)
        binding.titleView.text = layout.context.resources.getString(R.string.st_ivod_seconds, seekSeconds)
    }

    override fun resetSeek() {
        accumulateSeek(false)
        setDirectionVisible(false)
        binding.subtitleView.text =
            layout.context.resources.getString(R.string.st_ivod_seconds, seekSeconds)
    }

    // Repeated taps in the same direction add ten seconds each; a new direction starts over at ten
    private fun accumulateSeek(direction: Boolean) {
        if (lastDirection is Boolean) {
            if (lastDirection == direction) {
                seekSeconds += 10
            } else {
                seekSeconds = 10
            }
            lastDirection = direction
        } else {
            // The first tap of a run records the item's current time as the start, or
            // Long.MIN_VALUE when there is no item. Later taps in either direction keep that
            // start. Taps true, true, false give 10, 20 and then 10 seconds.
            seekSeconds = 10
            seekPosition = owner.getPeltedorGroupItem()?.currentTime ?: Long.MIN_VALUE
            lastDirection = direction
        }
    }

    /**
     * Exactly one of the two labels is visible at a time, and true shows titleView.
     */
    private fun setDirectionVisible(isForward: Boolean) {
        if (isForward) {
            binding.titleView.visibility = View.VISIBLE
            binding.subtitleView.visibility = View.GONE
        } else {
            binding.titleView.visibility = View.GONE
            binding.subtitleView.visibility = View.VISIBLE
        }
    }
}
