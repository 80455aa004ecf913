package app.ui.click;

import android.view.View;

/**
 * Receives a click together with the position it was registered for.
 */
public interface ItemClickListener {

    /**
     * The position is the one fixed at registration, not looked up when the click happens.
     */
    void onItemClick(int position, View view);
}
