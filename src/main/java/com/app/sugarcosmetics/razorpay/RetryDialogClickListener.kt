package com.app.sugarcosmetics.razorpay

import android.view.View
import app.dialog.ClickDialog

class RetryDialogClickListener: ClickDialog.DialogClickListener {
    /**
     * Retry repeats no request here; it only dismisses the bottom sheet.
     */
    override fun onClick(any: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }

}
