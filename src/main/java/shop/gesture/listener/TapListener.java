/*
 * Extends the com.ablanco.zoomy tap listener and declares onTap(View) again.
 */
package shop.gesture.listener;

import android.view.View;

public interface TapListener extends com.ablanco.zoomy.TapListener {
    void onTap(View view);
}
