// Stand-in for com.travijuu.numberpicker.library.Interface.ValueChangedListener of the travijuu
// NumberPicker library (not served by the registry).
package com.travijuu.numberpicker.library.Interface;

import com.travijuu.numberpicker.library.Enums.ActionEnum;

public interface ValueChangedListener {
    void valueChanged(int value, ActionEnum action);
}
