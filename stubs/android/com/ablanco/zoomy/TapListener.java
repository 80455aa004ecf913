// Stand-in for com.ablanco.zoomy.TapListener (Zoomy image pinch-zoom library; not served by the
// registry): told of a single tap on a zoomable view.
package com.ablanco.zoomy;

import android.view.View;

public interface TapListener {
    void onTap(View v);
}
