package app.ui.snackbar

import android.view.View
import c.i.k.p0
import e.j.b.f.y.v

class SnackbarContentCallback (val content : View ) : v {
    /**
     * a and b pass the same two durations through, converted to Long, and differ only in their
     * values: 0 then 1 here, 1 then 0 in b.
     */
    override fun a(animationDuration: Int, animationFadeDuration: Int) {
        p0.F0(content,0f)
        val cartAnimator = p0.d(content)
        cartAnimator.d(1f)
        cartAnimator.e(animationFadeDuration.toLong())
        cartAnimator.i(animationDuration.toLong())
    }

    override fun b(animationDuration: Int, animationFadeDuration: Int) {
        p0.F0(content,1f)
        val cartAnimator = p0.d(content)
        cartAnimator.d(0f)
        cartAnimator.e(animationFadeDuration.toLong())
        cartAnimator.i(animationDuration.toLong())
    }
}
