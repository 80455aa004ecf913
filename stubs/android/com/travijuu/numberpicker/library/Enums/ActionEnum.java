// Stand-in for com.travijuu.numberpicker.library.Enums.ActionEnum of the travijuu NumberPicker
// library (not served by the registry): what changed a picker's value.
package com.travijuu.numberpicker.library.Enums;

public enum ActionEnum { MANUAL, INCREMENT, DECREMENT }
