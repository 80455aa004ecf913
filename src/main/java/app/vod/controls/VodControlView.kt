/*
 * Binds the VOD footer's play/pause thumbnail, seek bar and time label to the VodControls
 * callbacks, and fades the footer out after three seconds. Player positions arrive through
 * updateProgress. VodSeekListener sets seeking during a drag so that those updates leave the thumb
 * alone. A main-looper Handler holds the single pending fade-out.
 */
package app.vod.controls

import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import app.peltedor.binding.StoryProgressBinding
import com.appsamurai.peltedor.R

internal class VodControlView(
    owner: VodControls,
    private val binding: StoryProgressBinding,
) : VodControlBase(binding.root) {

    private val handler: Handler = Handler(Looper.getMainLooper())
    var seeking: Boolean = false

    init {
        binding.progressBar.progress = 0
        binding.titleView.text =
            layout.context.resources.getString(R.string.st_vod_time_text, formatTime(null))
        binding.thumbnail.setOnClickListener {
            // showPlaying sets selected. A tap while selected calls onUserPause, otherwise
            // onUserResume.
            if (binding.thumbnail.isSelected) {
                owner.onUserPause()
            } else {
                owner.onUserResume()
            }
        }
        binding.progressBar.setOnSeekBarChangeListener(VodSeekListener(owner, this))
    }

    override fun updateProgress(currentPosition: Long?, duration: Long?) {
        if (currentPosition == null || duration == null) return
        // While seeking is true only the time label changes, so the thumb stays where the finger
        // put it.
        if (!seeking) {
            // This writes a percentage: 45000 of 180000 gives 25. duration must be nonzero, since
            // Long division by zero throws.
            binding.progressBar.progress = ((currentPosition * 100) / duration).toInt()
        }
        binding.titleView.text =
            layout.context.resources.getString(
                R.string.st_vod_time_text,
                formatTime(currentPosition)
            )
    }

    private fun formatTime(currentPosition: Long?): String {
        if (currentPosition == null) {
            return layout.context.getString(R.string.st_default_vod_time_text)
        }
        // 125000 ms gives 5 seconds and 2 minutes, shown as "2:05". Minutes are not wrapped into
        // hours, so 3725000 gives "62:05".
        val seconds = (currentPosition / 1000) % 60
        val minutes = (currentPosition / 1000) / 60

        return "$minutes:${if (seconds < 10) "0$seconds" else seconds.toString()}"
    }

    override fun setSeekParts(parts: List<Pair<Int, Float>>) {
        val progress = LayerDrawable(
            arrayOf(
                SeekTrackDrawable(this, parts),
                SeekProgressDrawable(this, parts),
            )
        )
        // ProgressBar looks up these ids and sets the level of the progress layer as progress
        // changes, while the background layer stays whole.
        progress.setId(0, android.R.id.background)
        progress.setId(1, android.R.id.progress)
        binding.progressBar.progressDrawable = progress
    }

    override fun showPlaying() {
        binding.thumbnail.isSelected = true
    }

    override fun showPaused() {
        binding.thumbnail.isSelected = false
    }

    override fun scheduleAutoHide() {
        // Clearing every pending message first keeps at most one delayed fade-out, so each call
        // restarts the three-second count.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ fadeOut() }, 3000L)
    }

    override fun cancelAutoHide() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun fadeIn() {
        super.fadeIn()

        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ fadeOut() }, 3000L)
    }
}
