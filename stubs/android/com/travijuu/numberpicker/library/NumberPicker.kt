// Stand-in for com.travijuu.numberpicker.library.NumberPicker of the travijuu NumberPicker library
// (not served by the registry): a "-" button, the value and a "+" button, with a minimum, a
// maximum and a listener told of each change. The children carry the library's ids (decrement,
// display, increment), so callers can restyle the buttons.
package com.travijuu.numberpicker.library

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.travijuu.numberpicker.library.Enums.ActionEnum
import com.travijuu.numberpicker.library.Interface.ValueChangedListener

class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var minValue = DEFAULT_MIN
    private var maxValue = DEFAULT_MAX
    private var currentValue = DEFAULT_VALUE
    private val unit = DEFAULT_UNIT
    private var valueChangedListener: ValueChangedListener? = null

    private val decrementButton = Button(context).apply {
        id = R.id.decrement
        text = "-"
        setTextColor(BUTTON_TEXT)
        setOnClickListener { changeValueBy(-unit, ActionEnum.DECREMENT) }
    }

    private val displayEditText = EditText(context).apply {
        id = R.id.display
        gravity = Gravity.CENTER
        inputType = InputType.TYPE_CLASS_NUMBER
        imeOptions = EditorInfo.IME_ACTION_DONE
        setOnEditorActionListener { field, _, _ ->
            val typed = field.text.toString().toIntOrNull()
            if (typed != null && valueIsAllowed(typed)) {
                currentValue = typed
                valueChangedListener?.valueChanged(typed, ActionEnum.MANUAL)
            }
            refreshDisplay()
            false
        }
    }

    private val incrementButton = Button(context).apply {
        id = R.id.increment
        text = "+"
        setTextColor(BUTTON_TEXT)
        setOnClickListener { changeValueBy(unit, ActionEnum.INCREMENT) }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(decrementButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(displayEditText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(incrementButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        refreshDisplay()
    }

    fun setMin(value: Int) {
        minValue = value
    }

    fun setMax(value: Int) {
        maxValue = value
    }

    /** Shows [value] when it lies within the limits; a value outside them is ignored. */
    fun setValue(value: Int) {
        if (!valueIsAllowed(value)) return
        currentValue = value
        refreshDisplay()
    }

    /** Turns the "+" or "-" button, or typing a value (MANUAL), on or off. */
    fun setActionEnabled(action: ActionEnum, enabled: Boolean) {
        when (action) {
            ActionEnum.INCREMENT -> incrementButton.isEnabled = enabled
            ActionEnum.DECREMENT -> decrementButton.isEnabled = enabled
            ActionEnum.MANUAL -> {
                displayEditText.isFocusable = enabled
                displayEditText.isFocusableInTouchMode = enabled
            }
        }
    }

    fun setValueChangedListener(listener: ValueChangedListener) {
        valueChangedListener = listener
    }

    private fun changeValueBy(delta: Int, action: ActionEnum) {
        val newValue = currentValue + delta
        if (!valueIsAllowed(newValue)) return
        currentValue = newValue
        refreshDisplay()
        valueChangedListener?.valueChanged(newValue, action)
    }

    private fun valueIsAllowed(value: Int): Boolean = value in minValue..maxValue

    private fun refreshDisplay() {
        displayEditText.setText(currentValue.toString())
    }

    private companion object {
        const val DEFAULT_MIN = 0
        const val DEFAULT_MAX = 999999
        const val DEFAULT_VALUE = 1
        const val DEFAULT_UNIT = 1

        /** Dark when the button works, mid grey when it is off: readable on the light button art either way. */
        val BUTTON_TEXT = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(0xFF6E6E6E.toInt(), 0xFF222222.toInt())
        )
    }
}
