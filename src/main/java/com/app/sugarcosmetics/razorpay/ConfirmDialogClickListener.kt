/*
 * Click listener that ignores the clicked view and just calls BottomSheetHelper dismiss.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ClickDialog

class ConfirmDialogClickListener : ClickDialog.DialogClickListener {

    override fun onClick(any: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
