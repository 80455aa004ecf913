/*
 * Forwards seek bar touches to VodControls. Starting a drag raises onUserSeekStarted and sets
 * seeking. Release reports the final progress, ends the seek and clears the flag, while changes
 * during the drag are ignored.
 */
package app.vod.controls

import android.widget.SeekBar

internal class VodSeekListener(
    private val owner: VodControls,
    private val control: VodControlView
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        owner.onUserSeekStarted()
        control.seeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar ?: return
        owner.onUserSeek(seekBar.progress)
        owner.onUserSeekEnded()
        control.seeking = false
    }
}
