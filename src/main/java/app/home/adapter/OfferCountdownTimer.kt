/*
 * Counts down from millisInFuture and writes the remaining time as HH:MM:SS into timerText once a
 * second; on finishing it sets the text to "Completed" and hides timerView.
 */
package app.home.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

class OfferCountdownTimer(
    millisInFuture: Long,
    val timerText: TextView,
    val timerView: View
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        timerText.text = "Completed"
        timerView.visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Hours do not wrap at 24. Example: 90,061,000 ms gives 25 hours, 1 minute and 1 second,
        // shown as "25:01:01".
        val remainingHours: Long = (millisUntilFinished / 3600000);
        // Minutes and seconds wrap at 60. Example: 125,000 ms gives 2 minutes and 5 seconds, shown
        // as "00:02:05".
        val remainingMinutes: Long = (millisUntilFinished / 60000) % 60;
        val remainingSeconds: Long = (millisUntilFinished / 1000) % 60;
        val formatted_remained_hours = String.format("%02d", remainingHours)
        val formatted_remained_minutes = String.format("%02d", remainingMinutes)
        val formatted_remained_seconds = String.format("%02d", remainingSeconds)
        timerText.text =
            formatted_remained_hours + ":" + formatted_remained_minutes + ":" + formatted_remained_seconds
    }
}
