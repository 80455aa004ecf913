/*
 * Click listener that ignores the clicked view and calls the shared BottomSheetHelper dismiss.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ClickDialog

class CancelDialogClickListener : ClickDialog.DialogClickListener {

    override fun onClick(any: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
