// Stand-in for com.ablanco.zoomy.LongPressListener of the Zoomy library (served by no registry here): called
// by Zoomy with the target view.
package com.ablanco.zoomy;

import android.view.View;

public interface LongPressListener {
    void onLongPress(View v);
}
