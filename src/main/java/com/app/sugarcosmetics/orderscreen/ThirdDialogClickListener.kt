/*
 * Dialog button listener that does nothing except dismiss the shared ClickDialog.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.View
import app.dialog.ClickDialog

class ThirdDialogClickListener : ClickDialog.DialogClickListener {
    override fun onClick(view: View) {
        ClickDialog.dismiss()
    }
}
