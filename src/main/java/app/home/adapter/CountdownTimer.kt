/*
 * Shows a countdown in a TextView as HH:MM:SS, refreshed about once a second. When it finishes, it
 * replaces the text and hides a separate view.
 */
package app.home.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

/**
 * The 1000 ms interval sets how often onTick fires.
 */
public class CountdownTimer(millisInFuture: Long, private val timerText : TextView, private val completionView: View) : CountDownTimer(millisInFuture, 1000) {

    public override fun onFinish() {
        timerText.text = "Completed"
        completionView.visibility = View.GONE
    }

    public override fun onTick(millisUntilFinished: Long) {
        // Hours wrap at 24, so 90,061,000 ms (25 h 1 min 1 s) shows as 01:01:01.
        val hours : Long = (millisUntilFinished / (1000 * 60 * 60)) % 24
        val minutes = (millisUntilFinished / (1000 * 60)) % 60
        val seconds = (millisUntilFinished / 1000) % 60
        val timerString :String = String.format("%02d", hours) + ":" +
                String.format("%02d", minutes) + ":" +
                String.format("%02d", seconds)
        timerText.text = timerString
    }
}
