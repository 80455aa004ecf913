// Stand-in for com.ablanco.zoomy.Zoomy (Zoomy image pinch-zoom library; not served by the
// registry). Builder.register() makes the target pinch-zoomable: while two fingers pinch, the view
// is scaled around the pinch point (1x to 5x) and springs back to its size when the fingers are
// lifted. The touches that are no pinch go to the tap, double-tap and long-press listeners; the
// view's own click listener no longer fires, as with the library.
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

public class Zoomy {

    private static final float MAX_SCALE = 5f;

    private Zoomy() {
    }

    public static class Builder {
        private final Activity activity;
        private View target;
        private TapListener tapListener;
        private LongPressListener longPressListener;
        private DoubleTapListener doubleTapListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder tapListener(TapListener listener) {
            this.tapListener = listener;
            return this;
        }

        public Builder longPressListener(LongPressListener listener) {
            this.longPressListener = listener;
            return this;
        }

        public Builder doubleTapListener(DoubleTapListener listener) {
            this.doubleTapListener = listener;
            return this;
        }

        public void register() {
            if (target == null) {
                throw new IllegalStateException("Target view must not be null");
            }
            target.setOnTouchListener(new ZoomTouchListener(this));
        }
    }

    private static final class ZoomTouchListener implements View.OnTouchListener {
        private final View target;
        private final GestureDetector gestureDetector;
        private final ScaleGestureDetector scaleDetector;
        private boolean zooming;

        ZoomTouchListener(final Builder builder) {
            this.target = builder.target;
            gestureDetector = new GestureDetector(builder.activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (builder.tapListener != null) builder.tapListener.onTap(target);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (builder.doubleTapListener != null) builder.doubleTapListener.onDoubleTap(target);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (!zooming && builder.longPressListener != null) builder.longPressListener.onLongPress(target);
                }
            });
            scaleDetector = new ScaleGestureDetector(builder.activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    zooming = true;
                    ViewParent parent = target.getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                    target.setPivotX(detector.getFocusX());
                    target.setPivotY(detector.getFocusY());
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The stub scales the target view itself in place, between 1x and 5x. The
                    // library instead shows a zoomed copy of the view over the window. So here the
                    // pinched view stays inside its parent and can be clipped by it.
                    float scale = Math.max(1f, Math.min(MAX_SCALE, target.getScaleX() * detector.getScaleFactor()));
                    target.setScaleX(scale);
                    target.setScaleY(scale);
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            if (!zooming) {
                gestureDetector.onTouchEvent(event);
            }
            int action = event.getActionMasked();
            if (zooming && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                zooming = false;
                target.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                ViewParent parent = target.getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
            }
            return true;
        }
    }
}
