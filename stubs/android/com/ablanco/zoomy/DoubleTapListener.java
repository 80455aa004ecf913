// Stand-in for com.ablanco.zoomy.DoubleTapListener of the Zoomy library (served by no registry here): called
// by Zoomy with the target view.
package com.ablanco.zoomy;

import android.view.View;

public interface DoubleTapListener {
    void onDoubleTap(View v);
}
