/*
 * Builds its own bar in code (back arrow, single-line field, clear button) and keeps one flag,
 * isSearchOpen, that gates opening, closing and whether typing is reported. Opening clears the
 * text, shows the view, focuses the field, raises the keyboard and plays a circular reveal.
 * Closing clears the text and hides the keyboard, then shrinks the reveal and only after that
 * hides the view. The host attaches listeners, hands over its search menu item through
 * setMenuItem, and forwards back presses to onBackPressed.
 */
package com.app.sugarcosmetics.customview.searchview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import kotlin.math.hypot

/**
 * A search bar that sits hidden over the toolbar: the search menu item reveals it (a circular
 * reveal from revealAnimationCenter), typing reports each change, the clear button empties the
 * query, and back or the back arrow closes it again.
 */
class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Of the three answers only onQueryTextSubmit's is read, and it decides whether the keyboard
     * stays.
     */
    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String?): Boolean
        fun onQueryTextChange(newText: String?): Boolean
        fun onQueryTextCleared(): Boolean
    }

    /**
     * onSearchViewShown and onSearchViewClosed fire at the call; the animation ones fire when the
     * reveal ends, or before them when there is no reveal.
     */
    interface SearchViewListener {
        fun onSearchViewShown()
        fun onSearchViewClosed()
        fun onSearchViewShownAnimation()
        fun onSearchViewClosedAnimation()
    }

    /**
     * Where the reveal starts, in this view's coordinates. Until set, it is the right end of the
     * bar, where the search action usually sits.
     */
    var revealAnimationCenter: Point = Point()
        get() {
            // A point of (0,0) counts as unset, even one set on purpose. For a 1080 by 144 bar it
            // becomes (1008, 72), half a bar height in from the right. It is stored, so later size
            // changes don't move it.
            if (field.x == 0 && field.y == 0 && width > 0) {
                field.set(width - height / 2, height / 2)
            }
            return field
        }

    /**
     * Changed only by showSearch and closeSearch.
     */
    var isSearchOpen = false
        private set

    private val searchEditText: EditText
    private val backButton: ImageButton
    private val clearButton: ImageButton
    private var onQueryTextListener: OnQueryTextListener? = null
    private var searchViewListener: SearchViewListener? = null

    init {
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        backButton = ImageButton(context).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setBackgroundColor(0)
            setOnClickListener { closeSearch() }
        }
        searchEditText = EditText(context).apply {
            setSingleLine()
            // The keyboard shows a search key, which the editor listener below handles.
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            background = null
        }
        clearButton = ImageButton(context).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material)
            setBackgroundColor(0)
            visibility = View.GONE
            setOnClickListener { clearSearch() }
        }
        bar.addView(backButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // Weight 1 with zero width lets the field take whatever space the two buttons leave.
        bar.addView(searchEditText, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        bar.addView(clearButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL))

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button follows the text even while the search is closed; only the
                // reporting waits for an open search. showSearch sets the flag before emptying the
                // field, so opening reports one empty query. closeSearch clears the flag first, so
                // closing reports nothing.
                clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (isSearchOpen) {
                    onQueryTextListener?.onQueryTextChange(s?.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        searchEditText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                val query = searchEditText.text?.toString()
                // A listener that returns true has handled the query; otherwise the keyboard closes.
                if (onQueryTextListener?.onQueryTextSubmit(query) != true) {
                    hideKeyboard()
                }
                // The action is consumed whether or not the listener handled it.
                true
            } else {
                false
            }
        }
        // INVISIBLE rather than GONE keeps the view laid out, so its width and height are known
        // when the reveal is computed.
        visibility = View.INVISIBLE
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        onQueryTextListener = listener
    }

    fun setOnSearchViewListener(listener: SearchViewListener?) {
        searchViewListener = listener
    }

    /**
     * The item opens the search when selected.
     */
    fun setMenuItem(item: MenuItem?) {
        // Returning true consumes the click, so the item's own action does not run.
        item?.setOnMenuItemClickListener {
            showSearch()
            true
        }
    }

    fun showSearch(animate: Boolean = true) {
        if (isSearchOpen) return
        isSearchOpen = true
        searchEditText.setText("")
        visibility = View.VISIBLE
        searchEditText.requestFocus()
        showKeyboard()
        // The reveal needs an attached, measured view; otherwise the bar just appears.
        if (animate && isAttachedToWindow && width > 0) {
            val center = revealAnimationCenter
            // The diagonal reaches every corner from any point in the view. For 1080 by 144 it is
            // about 1089.6, more than the 1010.6 from (1008, 72) to the far corner.
            val radius = hypot(width.toDouble(), height.toDouble()).toFloat()
            val animator = ViewAnimationUtils.createCircularReveal(this, center.x, center.y, 0f, radius)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    searchViewListener?.onSearchViewShownAnimation()
                }
            })
            animator.start()
        } else {
            searchViewListener?.onSearchViewShownAnimation()
        }
        searchViewListener?.onSearchViewShown()
    }

    fun closeSearch(animate: Boolean = true) {
        if (!isSearchOpen) return
        isSearchOpen = false
        searchEditText.setText("")
        searchEditText.clearFocus()
        hideKeyboard()
        if (animate && isAttachedToWindow && width > 0) {
            val center = revealAnimationCenter
            val radius = hypot(width.toDouble(), height.toDouble()).toFloat()
            val animator = ViewAnimationUtils.createCircularReveal(this, center.x, center.y, radius, 0f)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view stays visible until the shrinking circle has finished, and only
                    // then hides.
                    visibility = View.INVISIBLE
                    searchViewListener?.onSearchViewClosedAnimation()
                }
            })
            animator.start()
        } else {
            visibility = View.INVISIBLE
            searchViewListener?.onSearchViewClosedAnimation()
        }
        searchViewListener?.onSearchViewClosed()
    }

    private fun clearSearch() {
        // Emptying the field first reports an empty query change, and onQueryTextCleared follows.
        searchEditText.setText("")
        onQueryTextListener?.onQueryTextCleared()
    }

    /**
     * Closes an open search and reports that the press was used; false when it was already closed.
     */
    fun onBackPressed(): Boolean {
        if (isSearchOpen) {
            closeSearch()
            return true
        }
        return false
    }

    private fun showKeyboard() {
        // If the service is missing, as? leaves imm null and nothing happens.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(searchEditText.windowToken, 0)
    }
}
