// Stand-in for com.ablanco.zoomy.TapListener of the Zoomy library (served by no registry here): called
// by Zoomy with the target view.
package com.ablanco.zoomy;

import android.view.View;

public interface TapListener {
    void onTap(View v);
}
