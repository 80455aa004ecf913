/*
 * Counts down from a given number of milliseconds, ticking every 1000 ms and writing the remaining
 * time as zero-padded HH:MM:SS into timerView; on finish it writes "Completed" and hides
 * targetView with GONE.
 */
package app.home.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

class BannerCountdownTimer(millisecond: Long, val timerView: TextView, val targetView: View) : CountDownTimer(millisecond, 1000) {
    override fun onFinish() {
        timerView.text = "Completed"
        targetView.visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {

        // Hours do not wrap at 24: 90,061,000 ms (25 h 1 m 1 s) shows as 25:01:01.
        val hour = millisUntilFinished / 3600000
        val minutes = millisUntilFinished / 60000 % 60
        val sec = millisUntilFinished / 1000 % 60

        timerView.text = "${String.format("%02d", hour)}:${String.format("%02d", minutes)}:${String.format("%02d", sec)}"

    }
}
