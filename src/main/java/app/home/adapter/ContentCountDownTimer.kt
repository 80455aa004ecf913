package app.home.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

/**
 * Ticks once every 1000 ms.
 */
class ContentCountDownTimer(millisInFuture: Long, private val  timerText : TextView, private val bannerview: View ) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Hours do not wrap at 24, so 90,000,000 ms (25 h) shows as 25:00:00.
        val hours = millisUntilFinished / (1000 * 60 * 60)
        val minutes = millisUntilFinished / (1000 * 60) % 60
        val seconds = millisUntilFinished / 1000 % 60
        //This will display timer in below format
        //HH:mm:ss
        timerText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds))
    }

    override fun onFinish() {
        timerText.setText("Completed")
        bannerview.visibility=View.GONE
    }


}
