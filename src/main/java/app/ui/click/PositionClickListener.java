package app.ui.click;

import android.view.View;

/**
 * Forwards clicks to an {@link ItemClickListener} together with a fixed position.
 */
public final class PositionClickListener implements View.OnClickListener {

    public final ItemClickListener listener;
    public final int position;

    /**
     * The position is captured once. A null listener makes onClick throw NullPointerException.
     */
    public PositionClickListener(final ItemClickListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        this.listener.onItemClick(position, view);
    }
}
