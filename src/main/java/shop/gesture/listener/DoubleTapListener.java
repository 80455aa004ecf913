/*
 * Extends the com.ablanco.zoomy double-tap listener and declares onDoubleTap(View) again.
 */
package shop.gesture.listener;

import android.view.View;

public interface DoubleTapListener extends com.ablanco.zoomy.DoubleTapListener {
    void onDoubleTap(View view);
}
