package app.ui.snackbar

import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.ContentViewCallback

class SnackbarContentCallback (val content : View ) : ContentViewCallback {
    /**
     * animateContentIn and animateContentOut pass the same two durations through, converted to Long, and differ only in their
     * values: 0 then 1 here, 1 then 0 in animateContentOut.
     */
    override fun animateContentIn(animationDuration: Int, animationFadeDuration: Int) {
        ViewCompat.setAlpha(content,0f)
        val cartAnimator = ViewCompat.animate(content)
        cartAnimator.alpha(1f)
        cartAnimator.setDuration(animationFadeDuration.toLong())
        cartAnimator.setStartDelay(animationDuration.toLong())
    }

    override fun animateContentOut(animationDuration: Int, animationFadeDuration: Int) {
        ViewCompat.setAlpha(content,1f)
        val cartAnimator = ViewCompat.animate(content)
        cartAnimator.alpha(0f)
        cartAnimator.setDuration(animationFadeDuration.toLong())
        cartAnimator.setStartDelay(animationDuration.toLong())
    }
}
