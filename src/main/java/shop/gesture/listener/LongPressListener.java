package shop.gesture.listener;

import android.view.View;

public interface LongPressListener {
    void onLongPress(View view);
}
