package sdk.player.frameless

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * The scale a video must take so that, turned by an angle, it still covers its view.
 */
class ScaleCalculator {
    private var lastScale = 1.0

    fun reset() {
        lastScale = 1.0
    }

    /**
     * View size w x h, video size vw x vh, angle in radians. The view clips what it shows, so the
     * view turned by the angle must grow until its box covers the unturned view: a 1080x1920 view
     * turned by 90 degrees needs 1920 / 1080 = 1.78.
     */
    fun calculateScale(w: Int, h: Int, vw: Int, vh: Int, radians: Double): Double {
        if (w <= 0 || h <= 0 || vw <= 0 || vh <= 0) return lastScale
        val c = abs(cos(radians))
        val s = abs(sin(radians))
        val boxW = w * c + h * s
        val boxH = w * s + h * c
        lastScale = max(boxW / w, boxH / h)
        return lastScale
    }
}
