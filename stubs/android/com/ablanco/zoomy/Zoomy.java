// Stand-in for com.ablanco.zoomy.Zoomy of the Zoomy library (served by no registry here): a
// registered view follows a two-finger pinch (scale and move) and springs back when the fingers
// lift; single tap, long press and double tap go to the builder's listeners.
package com.ablanco.zoomy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class Zoomy {

    private Zoomy() {
    }

    /** Removes the zoom gestures (and listeners) from a registered view. */
    public static void unregister(View view) {
        view.setOnTouchListener(null);
    }

    public static class Builder {
        private final Activity activity;
        private View target;
        private TapListener tapListener;
        private LongPressListener longPressListener;
        private DoubleTapListener doubleTapListener;
        private boolean animateZooming = true;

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

        public Builder animateZooming(boolean animate) {
            this.animateZooming = animate;
            return this;
        }

        /** Attaches the gestures to the target; without a target this does nothing. */
        public void register() {
            if (target == null || activity == null) return;
            target.setOnTouchListener(new ZoomTouchListener(activity, target, tapListener,
                    longPressListener, doubleTapListener, animateZooming));
        }
    }

    private static final class ZoomTouchListener implements View.OnTouchListener {
        private final View target;
        private final boolean animate;
        private final GestureDetector gestureDetector;
        private final ScaleGestureDetector scaleDetector;
        private float scale = 1f;
        private float lastFocusX;
        private float lastFocusY;
        private boolean zooming;

        ZoomTouchListener(Activity activity, final View target, final TapListener tapListener,
                          final LongPressListener longPressListener,
                          final DoubleTapListener doubleTapListener, boolean animate) {
            this.target = target;
            this.animate = animate;
            gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (tapListener != null) tapListener.onTap(target);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (doubleTapListener != null) doubleTapListener.onDoubleTap(target);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (!zooming && longPressListener != null) longPressListener.onLongPress(target);
                }
            });
            scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    zooming = true;
                    lastFocusX = detector.getFocusX();
                    lastFocusY = detector.getFocusY();
                    target.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                    target.setScaleX(scale);
                    target.setScaleY(scale);
                    target.setTranslationX(target.getTranslationX() + detector.getFocusX() - lastFocusX);
                    target.setTranslationY(target.getTranslationY() + detector.getFocusY() - lastFocusY);
                    lastFocusX = detector.getFocusX();
                    lastFocusY = detector.getFocusY();
                    return true;
                }
            });
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if (zooming && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                reset();
            }
            return true;
        }

        private void reset() {
            zooming = false;
            scale = 1f;
            target.getParent().requestDisallowInterceptTouchEvent(false);
            if (animate) {
                target.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(200).start();
            } else {
                target.setScaleX(1f);
                target.setScaleY(1f);
                target.setTranslationX(0f);
                target.setTranslationY(0f);
            }
        }
    }
}
