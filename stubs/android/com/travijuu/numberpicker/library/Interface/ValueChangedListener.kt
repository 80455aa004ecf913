// Stand-in for com.travijuu.numberpicker.library.Interface.ValueChangedListener of the travijuu
// NumberPicker library (not served by the registry).
package com.travijuu.numberpicker.library.Interface

import com.travijuu.numberpicker.library.Enums.ActionEnum

fun interface ValueChangedListener {
    fun valueChanged(value: Int, action: ActionEnum)
}
