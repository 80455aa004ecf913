package shop.gesture.listener;

import android.view.View;

public interface DoubleTapListener {
    void onDoubleTap(View view);
}
