/*
 * Builds an overlay that starts GONE and holds centred replay and next buttons, which call back
 * into the owning VideoPlayerView. Each click first clears every pending message on the owner's
 * postScreenTimeoutHandler.
 */
package app.peltedor.layer.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.peltedor.binding.VodPostScreenBinding
import com.appsamurai.peltedor.R

/**
 * The owner is a constructor argument, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ReplayPanel(
    owner: VideoPlayerView,
    context: Context,
) : RelativeLayout(context) {

    init {
        val inflater = LayoutInflater.from(context)
        val binding = VodPostScreenBinding.inflate(inflater)
        visibility = View.GONE
        // Alpha B3 over black is about 70% opacity.
        setBackgroundColor(Color.parseColor("#B3000000"))

        val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(CENTER_IN_PARENT)

        addView(binding.root, layoutParams)

        binding.replayButton.setOnClickListener {
            owner.onReplayClicked()
            // Passing null removes all callbacks and messages, so no pending timeout fires after a
            // replay.
            owner.postScreenTimeoutHandler.removeCallbacksAndMessages(null)

            visibility = GONE

            // Replay rewinds to zero and sets playWhenReady so that playback restarts; with a null
            // player both steps are skipped.
            owner.player?.seekTo(0L)
            owner.player?.playWhenReady = true
        }

        binding.nextButton.setOnClickListener {
            owner.postScreenTimeoutHandler.removeCallbacksAndMessages(null)
            owner.onNextClicked(true)
        }

        binding.replayButton.text = context.getResources().getString(R.string.st_vod_replay_button_text)
        binding.nextButton.text = context.getResources().getString(R.string.st_vod_next_button_text)
    }
}
