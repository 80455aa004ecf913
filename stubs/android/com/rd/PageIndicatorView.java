// Stand-in for com.rd.PageIndicatorView of the PageIndicatorView library (not served by the
// registry): a row of dots, one per page, with the selected page's dot drawn in the selected colour.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots are measured and drawn from the count, a fixed radius and a fixed gap, with setCount and
 * setSelection clamping the selection and asking for a redraw. Unlike the library, which reads its
 * piv_ XML attributes (count, radius, padding, colours), this stub ignores them and always uses
 * these defaults.
 */
public class PageIndicatorView extends View {

    private static final int DEFAULT_RADIUS_DP = 6;
    private static final int DEFAULT_PADDING_DP = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int padding;
    private final int unselectedColor = Color.parseColor("#33ffffff");
    private final int selectedColor = Color.parseColor("#ffffff");
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = (int) (DEFAULT_RADIUS_DP * density);
        padding = (int) (DEFAULT_PADDING_DP * density);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Sets the number of dots; the selection is kept within the new range. */
    public void setCount(int count) {
        if (count < 0) count = 0;
        if (this.count == count) return;
        this.count = count;
        if (selection > count - 1) selection = Math.max(count - 1, 0);
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /** Selects the dot at position; positions outside 0..count-1 are clamped. */
    public void setSelection(int position) {
        if (position < 0) position = 0;
        if (position > count - 1) position = Math.max(count - 1, 0);
        if (selection == position) return;
        selection = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = radius * 2;
        int width = count == 0 ? 0 : diameter * count + padding * (count - 1);
        int desiredWidth = width + getPaddingLeft() + getPaddingRight();
        int desiredHeight = diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + radius + i * (radius * 2 + padding);
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
