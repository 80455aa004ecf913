package com.velsalin.fireworklibrary.views.expandlayout;

/**
 * Told by an {@link ExpandTextView} around each change between its collapsed and expanded state.
 */
public interface Callback {
    void onPreExpand();

    void onExpandStart();

    void onExpandEnd();

    void onCollapseStart();

    void onCollapseEnd();
}
