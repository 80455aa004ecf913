// Stand-in for com.tomergoldst.tooltips.ToolTipsManager of the tomergoldst tooltips library (the registry serves only 1.0.6, which lacks the setTextAppearance and dismissAll the code calls): shows a tooltip as a rounded text bubble laid over the root view next to
// its anchor, keeps one per anchor view id, and dismisses it on a tap or on request.
package com.tomergoldst.tooltips;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ToolTipsManager {

    public interface TipListener {
        void onTipDismissed(View view, int anchorViewId, boolean byUser);
    }

    private final Map<Integer, View> tipsMap = new HashMap<>();

    public ToolTipsManager() {
    }

    /** Shows the tooltip, or returns the one already shown for the same anchor. */
    public View show(final ToolTip toolTip) {
        final int anchorId = toolTip.anchorView.getId();
        View shown = tipsMap.get(anchorId);
        if (shown != null) return shown;

        final TextView tipView = new TextView(toolTip.context);
        if (toolTip.textAppearanceStyle != 0) {
            TextViewCompat.setTextAppearance(tipView, toolTip.textAppearanceStyle);
        }
        tipView.setText(toolTip.message);
        float density = toolTip.context.getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        tipView.setPadding(padding, padding, padding, padding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(toolTip.backgroundColor);
        bubble.setCornerRadius(6 * density);
        tipView.setBackground(bubble);
        tipView.setVisibility(View.INVISIBLE);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(anchorId);
            }
        });

        toolTip.rootView.addView(tipView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipsMap.put(anchorId, tipView);
        tipView.post(new Runnable() {
            @Override
            public void run() {
                place(toolTip, tipView);
                tipView.setVisibility(View.VISIBLE);
            }
        });
        return tipView;
    }

    /** Dismisses the tooltip of this anchor; false when none is shown. */
    public boolean findAndDismiss(View anchorView) {
        return dismiss(anchorView.getId());
    }

    public void dismissAll() {
        for (Integer anchorId : new ArrayList<>(tipsMap.keySet())) {
            dismiss(anchorId);
        }
    }

    private boolean dismiss(int anchorId) {
        View tipView = tipsMap.remove(anchorId);
        if (tipView == null) return false;
        ViewGroup parent = (ViewGroup) tipView.getParent();
        if (parent != null) parent.removeView(tipView);
        return true;
    }

    /** Moves the bubble next to the anchor, kept inside the root's bounds. */
    private static void place(ToolTip toolTip, View tipView) {
        int[] root = new int[2];
        int[] anchor = new int[2];
        toolTip.rootView.getLocationOnScreen(root);
        toolTip.anchorView.getLocationOnScreen(anchor);
        int anchorX = anchor[0] - root[0];
        int anchorY = anchor[1] - root[1];
        int anchorW = toolTip.anchorView.getWidth();
        int anchorH = toolTip.anchorView.getHeight();
        int tipW = tipView.getWidth();
        int tipH = tipView.getHeight();

        int x;
        int y;
        switch (toolTip.position) {
            case ToolTip.POSITION_ABOVE:
                x = anchorX + (anchorW - tipW) / 2;
                y = anchorY - tipH;
                break;
            case ToolTip.POSITION_LEFT_TO:
                x = anchorX - tipW;
                y = anchorY + (anchorH - tipH) / 2;
                break;
            case ToolTip.POSITION_RIGHT_TO:
                x = anchorX + anchorW;
                y = anchorY + (anchorH - tipH) / 2;
                break;
            case ToolTip.POSITION_BELOW:
            default:
                x = anchorX + (anchorW - tipW) / 2;
                y = anchorY + anchorH;
                break;
        }
        x = Math.max(0, Math.min(x, toolTip.rootView.getWidth() - tipW));
        y = Math.max(0, Math.min(y, toolTip.rootView.getHeight() - tipH));
        tipView.setX(x);
        tipView.setY(y);
    }
}
