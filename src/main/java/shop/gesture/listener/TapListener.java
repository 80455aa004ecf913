package shop.gesture.listener;

import android.view.View;

public interface TapListener {
    void onTap(View view);
}
