package app.peltedor.layer.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

/**
 * A layer whose content grows while it is held, up to one and a half times its size over a
 * second; letting go cancels the growth and ScaleBackAnimatorListener brings it back to its size.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class ScalingView(context: Context) : BaseLayerView(context) {

    val scaledView = FrameLayout(context)

    private var scaleUp: AnimatorSet? = null

    init {
        addView(scaledView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> startScaling()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scaleUp?.cancel()
            }
            true
        }
    }

    private fun startScaling() {
        scaleUp?.cancel()
        scaleUp = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(scaledView, "scaleX", scaledView.scaleX, MAX_SCALE),
                ObjectAnimator.ofFloat(scaledView, "scaleY", scaledView.scaleY, MAX_SCALE)
            )
            interpolator = AccelerateInterpolator()
            duration = 1000
            addListener(ScaleBackAnimatorListener(this@ScalingView))
            start()
        }
    }

    // The content does not play, so pausing, resuming and seeking leave it as it is.
    override fun pause() = Unit

    override fun resume() = Unit

    override fun seekForward() = Unit

    override fun seekBack() = Unit

    override fun seekToPercent(seekToPercent: Int) = Unit

    override fun onSafeFrame(safeFrame: SafeFrame) {
        layoutParams = FrameLayout.LayoutParams(safeFrame.width, safeFrame.height)
        x = safeFrame.left.toFloat()
        y = safeFrame.top.toFloat()
    }

    override fun reset() {
        scaleUp?.removeAllListeners()
        scaleUp?.cancel()
        scaleUp = null
        scaledView.scaleX = 1f
        scaledView.scaleY = 1f
    }

    private companion object {
        private const val MAX_SCALE = 1.5f
    }
}
