/*
 * Click listener: any click, whatever the view, calls the shared BottomSheetHelper dismiss.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ClickDialog

class DismissDialogClickListener : ClickDialog.DialogClickListener{

    override fun onClick(any: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
