package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ClickDialog

class LaterDialogClickListener : ClickDialog.DialogClickListener {

    /**
     * Later only dismisses the bottom sheet; nothing is scheduled here.
     */
    override fun onClick(any: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
