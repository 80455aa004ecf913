package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    // The space between lines and the space between items
    var gutter_space = 0

    // The height of the tallest item, used as the height of every line
    var lineHeight = 0

    /**
     * requestLayout re-runs both measure and layout with the new gutter.
     */
    public fun setGutterSpace(space: Int) {
        gutter_space = space
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount

        // The right edge of the usable width, for dividing it up into lines
        val width = r - l - paddingRight

        // X and Y are the locations that the next View on the line is placed
        var x = paddingLeft
        var y = paddingTop
        var index = 0
        while (index < count) {

            // Grab the View on the line
            val child = getChildAt(index)

            // If this is a GONE'd View ignore and continue to the next View
            if (child.visibility == View.GONE) {
                index++
                continue
            }

            // The width and the height of the View
            val iw = child.measuredWidth
            val ih = child.measuredHeight

            // If the Views don't fit on the current line move down to the next line
            if (x + iw > width) {
                x = paddingLeft
                // Uses lineHeight from the preceding onMeasure; before any measure pass it is 0,
                // so lines would overlap.
                y += lineHeight + gutter_space
            }

            // The View is positioned from the upper left corner
            child.layout(x, y, x + iw, y + ih)

            // Move in the X direction
            x += iw + gutter_space
            index++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The width of the parent View
        val size = MeasureSpec.getSize(widthMeasureSpec)

        // Get the right edge of the usable width of the Parent
        val width = size - paddingRight
        val count = childCount
        var x = paddingLeft
        var y = paddingTop

        // The height of the tallest item measured so far
        var maxHeightForLine = 0
        var i = 0
        // Example with paddingLeft 0, usable width 320, gutter 10 and 100px children: x goes 0,
        // 110, 220; the third child fits (220 + 100 = 320), and the fourth, at 330, wraps.
        while (i < count) {
            val child = getChildAt(i)

            // Ignore GONE Views
            if (child.visibility == View.GONE) {
                i++
                continue
            }

            // Measure the child
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            // Get the tallest child so far
            maxHeightForLine = Math.max(maxHeightForLine, child.measuredHeight)
            val childWidth = child.measuredWidth

            // If no more Views will fit on the line
            if (x + childWidth > width) {

                // Reset x and move down by the height of the tallest item.
                x = paddingLeft
                y += maxHeightForLine + gutter_space
            }
            x += childWidth + gutter_space
            i++
        }

        // The height of the last line is not yet included in y
        lineHeight = maxHeightForLine
        // The width is the parent size, and neither size depends on the spec modes.
        val measuredWidth = size
        val measuredHeight = y + maxHeightForLine + paddingBottom
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
