// Stand-in for com.ablanco.zoomy.DoubleTapListener (Zoomy image pinch-zoom library; not served by
// the registry): told of a double tap on a zoomable view.
package com.ablanco.zoomy;

import android.view.View;

public interface DoubleTapListener {
    void onDoubleTap(View v);
}
