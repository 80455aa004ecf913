/*
 * Extends the com.ablanco.zoomy long-press listener and declares onLongPress(View) again.
 */
package shop.gesture.listener;

import android.view.View;

public interface LongPressListener extends com.ablanco.zoomy.LongPressListener {
    void onLongPress(View view);
}
