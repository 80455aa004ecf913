package sdk.player.frameless

import android.content.Context
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Follows the device's tilt for frameless playback: the angle (degrees) the video turns by to stay
 * level, and with slide or pan on, the sideways offset that goes with it.
 */
class FramelessModule(private val context: Context) {

    interface Listener {
        fun onAngleChanged(angle: Double, offset: Double)
    }

    var slideEnabled = false
    var panEnabled = false

    var angle: Double = 0.0
        private set
    var offset: Double = 0.0
        private set

    private var listener: Listener? = null
    private var gravitySeen = false

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Used until a gravity sensor reports; the readings are smoothed, since they include motion.
     */
    fun updateWithAccelerometer(values: FloatArray, translationX: Float): Boolean {
        if (gravitySeen) return false
        return update(values, translationX, SMOOTHING)
    }

    fun updateWithGravity(values: FloatArray, translationX: Float): Boolean {
        gravitySeen = true
        return update(values, translationX, 1.0)
    }

    private fun update(values: FloatArray, translationX: Float, weight: Double): Boolean {
        if (values.size < 2) return false
        val x = values[0].toDouble()
        val y = values[1].toDouble()
        // A device lying flat gives no usable direction.
        if (sqrt(x * x + y * y) < MIN_GRAVITY) return false
        val target = Math.toDegrees(atan2(x, y))
        val newAngle = angle + (target - angle) * weight
        if (abs(newAngle - angle) < MIN_CHANGE) return false
        angle = newAngle
        offset = if (slideEnabled || panEnabled) translationX - angle * OFFSET_PER_DEGREE else 0.0
        listener?.onAngleChanged(angle, offset)
        return true
    }

    companion object {
        private const val SMOOTHING = 0.2
        private const val MIN_GRAVITY = 1.0
        private const val MIN_CHANGE = 0.5
        private const val OFFSET_PER_DEGREE = 2.0
    }
}
