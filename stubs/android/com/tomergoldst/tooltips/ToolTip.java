// Stand-in for com.tomergoldst.tooltips.ToolTip (with its Builder) of the tomergoldst tooltips
// library (the registry serves only 1.0.6, which lacks the setTextAppearance and dismissAll the code calls): what a tooltip says, where it points and how it looks.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {

    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;
    public static final int POSITION_LEFT_TO = 3;
    public static final int POSITION_RIGHT_TO = 4;

    final Context context;
    final View anchorView;
    final ViewGroup rootView;
    final String message;
    final int position;
    final int backgroundColor;
    final int textAppearanceStyle;

    private ToolTip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        rootView = builder.rootView;
        message = builder.message;
        position = builder.position;
        backgroundColor = builder.backgroundColor;
        textAppearanceStyle = builder.textAppearanceStyle;
    }

    public static class Builder {
        private final Context context;
        private final View anchorView;
        private final ViewGroup rootView;
        private final String message;
        private final int position;
        private int backgroundColor = 0xFF323232;
        private int textAppearanceStyle;

        /** A tooltip with message, shown inside root next to anchor at position (POSITION_*). */
        public Builder(Context context, View anchorView, ViewGroup root, String message, int position) {
            this.context = context;
            this.anchorView = anchorView;
            this.rootView = root;
            this.message = message;
            this.position = position;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextAppearance(int textAppearance) {
            this.textAppearanceStyle = textAppearance;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
