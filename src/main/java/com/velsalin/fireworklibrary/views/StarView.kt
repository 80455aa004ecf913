package com.velsalin.fireworklibrary.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.random.Random

/**
 * Floats bursts of hearts from the bottom of the view to its top, each fading out as it rises
 * along a gentle sway.
 */
class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private class Heart(val drawable: Drawable, val startX: Float, val sway: Float, val size: Int) {
        var progress = 0f
    }

    private var starList: List<Drawable> = emptyList()
    private var minHeartNum = 1
    private val hearts = ArrayList<Heart>()

    fun setStarList(list: List<Drawable>) {
        starList = list
    }

    fun setMinHeartNum(num: Int) {
        minHeartNum = num
    }

    /**
     * Sends up count hearts (at least the minimum), spread over a width x height area, one after
     * another; each heart is removed when it reaches the top.
     */
    fun deleteHeart(width: Int, height: Int, count: Int) {
        if (starList.isEmpty() || width <= 0 || height <= 0) return
        val size = width / 4
        repeat(maxOf(count, minHeartNum)) { i ->
            val source = starList[i % starList.size]
            val drawable = source.constantState?.newDrawable()?.mutate() ?: source
            val heart = Heart(
                drawable,
                startX = Random.nextFloat() * (width - size),
                sway = (Random.nextFloat() - 0.5f) * size,
                size = size
            )
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = HEART_DURATION_MS
                startDelay = i * HEART_DELAY_MS
                interpolator = LinearInterpolator()
                addUpdateListener {
                    heart.progress = it.animatedValue as Float
                    if (heart.progress >= 1f) hearts.remove(heart)
                    invalidate()
                }
                hearts.add(heart)
                start()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (heart in hearts) {
            // A heart waiting for its start delay is not drawn yet.
            if (heart.progress == 0f) continue
            val y = (height - heart.size) * (1f - heart.progress)
            val x = heart.startX + heart.sway * Math.sin(heart.progress * Math.PI * 2).toFloat()
            heart.drawable.alpha = (255 * (1f - heart.progress)).toInt()
            heart.drawable.setBounds(x.toInt(), y.toInt(), x.toInt() + heart.size, y.toInt() + heart.size)
            heart.drawable.draw(canvas)
        }
    }

    companion object {
        private const val HEART_DURATION_MS = 1500L
        private const val HEART_DELAY_MS = 150L
    }
}
