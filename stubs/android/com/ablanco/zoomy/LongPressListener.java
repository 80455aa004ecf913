// Stand-in for com.ablanco.zoomy.LongPressListener (Zoomy image pinch-zoom library; not served by
// the registry): told of a long press on a zoomable view.
package com.ablanco.zoomy;

import android.view.View;

public interface LongPressListener {
    void onLongPress(View v);
}
