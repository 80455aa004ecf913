package com.app.sugarcosmetics.orderscreen

import android.view.View
import app.core.common.support.ClickDialog

/**
 * Closes the shared click dialog and takes no other action on the tap.
 */
class SecondDialogClickListener : ClickDialog.DialogClickListener {
    override fun onDialogClick(view: View) {
        ClickDialog.dismissDialog()
    }
}
