/*
 * Click listener whose onClick ignores its view and calls BottomSheetHelper dismiss.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ClickDialog

class CloseDialogClickListener : ClickDialog.DialogClickListener {
    override fun onClick(any: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }

}
