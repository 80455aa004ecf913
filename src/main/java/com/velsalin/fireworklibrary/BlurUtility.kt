/*
 * Produces blurred bitmaps. snapshotView draws a laid-out view, over its background or plain
 * white, into a new ARGB bitmap. blurBitmap shrinks a bitmap and runs RenderScript's intrinsic
 * Gaussian blur over the smaller copy. The two share no state, so a caller can snapshot a view and
 * then blur the result.
 */
package com.velsalin.fireworklibrary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import kotlin.math.roundToInt

object BlurUtility {
    const val BLUR_RADIUS = 7.5f
    const val BITMAP_SCALE = 0.4f

    /**
     * With scale 0.4, a 1000x501 bitmap becomes 400x200: the width is rounded and the height
     * truncated (200.4 becomes 200). The result keeps that reduced size, and setRadius accepts
     * radii only up to 25.
     */
    fun blurBitmap(bitmap: Bitmap, context: Context, scale: Float = BITMAP_SCALE, radius: Float = BLUR_RADIUS): Bitmap {
        val desWidth = (bitmap.width * scale).roundToInt()
        val desHeight = (bitmap.height * scale).toInt()

        val inputBitmap = Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, false)
        val outputBitmap = Bitmap.createBitmap(inputBitmap)
        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
        theIntrinsic.setRadius(radius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()
        return outputBitmap
    }

    fun snapshotView(view: View): Bitmap {
        // A view that has not been laid out has zero width or height, and createBitmap throws on
        // either.
        val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val d: Drawable? = view.background
        if (d != null) {
            d.draw(canvas)
        } else {
            val c: Int = Color.WHITE
            canvas.drawColor(c)
        }
        view.draw(canvas)
        return bitmap
    }

}
