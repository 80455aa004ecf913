/*
 * Click listener that ignores the clicked view and calls ClickDialog.BottomSheetHelper dismiss.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ClickDialog

class ExitDialogClickListener : ClickDialog.DialogClickListener {

    override fun onClick(any: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
