/*
 * Counts down from a given number of milliseconds and rewrites the text view once a second as
 * hours:minutes:seconds. When it finishes, it writes "Completed" and hides the timer layout.
 */
package app.home.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

class BannerCountDownTimer(
    millisInFuture: Long,
    private val timerText: TextView,
    private val timerView: View
) :
    CountDownTimer(millisInFuture, 1000) {

    /**
     * Hours do not wrap at 24. Example: 90,061,000 ms is 25 h 1 min 1 s and shows "25:01:01".
     */
    override fun onTick(millisUntilFinished: Long) {
       val hours = millisUntilFinished / (1000 * 60 * 60)
        // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown
        // as "01:02:05".
        val minutes = (millisUntilFinished / (1000 * 60) % 60)
        val seconds = (millisUntilFinished / 1000) % 60
        val hoursValue = String.format("%02d", hours)
        val minutesValue = String.format("%02d", minutes)
        val secondsValue = String.format("%02d", seconds)
        timerText.text = hoursValue + ":" + minutesValue + ":" + secondsValue
    }

    override fun onFinish() {
        timerText.text = "Completed"
        timerView.visibility = View.GONE
    }
}
