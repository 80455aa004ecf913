package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ClickDialog

class SkipDialogClickListener : ClickDialog.DialogClickListener {

    /**
     * Skipping only dismisses the bottom sheet held by BottomSheetHelper.
     */
    override fun onClick(any: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
