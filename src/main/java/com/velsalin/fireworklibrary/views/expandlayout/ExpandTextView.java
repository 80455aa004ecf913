/*
 * Renders a text either cut to a line limit with a trailing suffix, or in full with another
 * suffix, depending on expandState. updateText stores the full text, can reset the state to
 * collapsed, renders it, and reports the state to a listener. setChanged switches the state,
 * wrapping the render in Callback events. collapsedText measures candidates with StaticLayouts
 * built from the view's own paint, and drops characters until the prefix, an ellipsis and the
 * collapse text fit. The setters for line count, suffix texts and margins do not re-render, so
 * they should run before updateText.
 */
package com.velsalin.fireworklibrary.views.expandlayout;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A text view that shows its text cut to a number of lines (collapsed), or whole (expanded).
 * The collapse text follows the cut text, the expand text follows the whole text. The view is
 * as wide as the screen less the start and end margins.
 */
public class ExpandTextView extends AppCompatTextView {
    /**
     * A value below 1 turns off trimming in collapsedText, which then returns the text plus the
     * collapse suffix unchanged; setMaxLines still receives this value.
     */
    private int maxLineCount = 1;
    private CharSequence collapseText = "";
    private CharSequence expandText = "";
    private boolean collapseEnable = false;
    /**
     * Margins are subtracted from the screen width, both for the view's maximum width and for the
     * width used to measure collapsed text.
     */
    private int marginStartPX = 0;
    private int marginEndPX = 0;
    /**
     * Kept across updateText calls whose collapse flag is false, so new text shown that way keeps
     * the current expanded or collapsed state.
     */
    private boolean expandState = false;
    private CharSequence fullText = "";
    private Callback callback;
    private Function1<Boolean, Unit> expandListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public void setCollapseText(CharSequence collapseText) {
        this.collapseText = collapseText == null ? "" : collapseText;
    }

    public void setExpandText(CharSequence expandText) {
        this.expandText = expandText == null ? "" : expandText;
    }

    /**
     * Whether an expanded text may be collapsed again.
     */
    public void setCollapseEnable(boolean collapseEnable) {
        this.collapseEnable = collapseEnable;
    }

    public void setMarginStartPX(int marginStartPX) {
        this.marginStartPX = marginStartPX;
        applyWidth();
    }

    public void setMarginEndPX(int marginEndPX) {
        this.marginEndPX = marginEndPX;
        applyWidth();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean getExpandState() {
        return expandState;
    }

    /**
     * Shows new text. With collapse true the text starts collapsed. The listener hears each later
     * change of the expanded state.
     */
    public void updateText(CharSequence text, boolean collapse, Function1<Boolean, Unit> listener) {
        // A null text is stored as empty, so later concat and subSequence calls never see null.
        fullText = text == null ? "" : text;
        expandListener = listener;
        if (collapse) {
            expandState = false;
        }
        show();
        if (expandListener != null) {
            // Called on every update, even when the state did not change, with the state the text
            // was just rendered in.
            expandListener.invoke(expandState);
        }
    }

    /**
     * Expands (true) or collapses (false) the text. Collapsing is ignored unless collapse is
     * enabled.
     */
    public void setChanged(boolean expand) {
        // Asking for the current state does nothing at all: no callback, no re-render and no
        // listener call.
        if (expand == expandState) return;
        // Refusing to collapse also skips every callback and the listener, so the view stays
        // expanded with nothing notified.
        if (!expand && !collapseEnable) return;
        if (expand) {
            if (callback != null) {
                // Order for expanding: onPreExpand, then onExpandStart, both before the text
                // changes; onExpandEnd comes only after show has rendered.
                callback.onPreExpand();
                callback.onExpandStart();
            }
        } else if (callback != null) {
            callback.onCollapseStart();
        }
        // The state changes before show, because show reads expandState to choose between the full
        // and the collapsed rendering.
        expandState = expand;
        show();
        if (callback != null) {
            if (expand) {
                callback.onExpandEnd();
            } else {
                callback.onCollapseEnd();
            }
        }
        if (expandListener != null) {
            expandListener.invoke(expandState);
        }
    }

    private void show() {
        if (expandState) {
            // Expanded text has no line cap and no ellipsis, so the whole text and the expand
            // suffix are laid out in full.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            setText(TextUtils.concat(fullText, expandText));
        } else {
            setMaxLines(maxLineCount);
            // END ellipsizing together with setMaxLines acts as a fallback if the computed
            // collapsed text still takes more lines when drawn.
            setEllipsize(TextUtils.TruncateAt.END);
            setText(collapsedText());
        }
    }

    private CharSequence collapsedText() {
        CharSequence whole = TextUtils.concat(fullText, collapseText);
        // Uses the screen width, not the view's measured width. Example: 1080 px screen, margins
        // 48 and 48, compound padding 16 and 16, gives 952 px.
        int width = getResources().getDisplayMetrics().widthPixels - marginStartPX - marginEndPX
                - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Returns early when nothing can be measured (width of 0 or less) or when the text plus
        // the collapse suffix already fits within maxLineCount lines.
        if (maxLineCount < 1 || width <= 0 || buildLayout(whole, width).getLineCount() <= maxLineCount) {
            return whole;
        }
        StaticLayout fullLayout = buildLayout(fullText, width);
        // The character offset where the last allowed line of the bare text ends; min covers a
        // text that fits on its own and overflows only because of the suffix.
        int end = fullLayout.getLineEnd(Math.min(maxLineCount, fullLayout.getLineCount()) - 1);
        // Removes one character per pass and builds a new layout each time. Example: with 2 lines
        // whose second ends at offset 80, it tries 80, 79, and so on until the prefix, the
        // ellipsis and the suffix fit. At 0 it stops, even if that is still too long.
        while (end > 0 && buildLayout(TextUtils.concat(fullText.subSequence(0, end), "\u2026", collapseText),
                width).getLineCount() > maxLineCount) {
            end--;
        }
        return TextUtils.concat(fullText.subSequence(0, end), "\u2026", collapseText);
    }

    private StaticLayout buildLayout(CharSequence text, int width) {
        // Built with the view's paint, line spacing and font padding so its line breaks match what
        // the TextView draws at the same width.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void applyWidth() {
        int width = getResources().getDisplayMetrics().widthPixels - marginStartPX - marginEndPX;
        // A width of 0 or less, when the margins are at least the screen width, leaves the current
        // maximum width unchanged.
        if (width > 0) {
            setMaxWidth(width);
        }
    }
}
