package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.ClickDialog

/**
 * Closes the shared ClickDialog whichever view was clicked.
 */
class DialogDismissClickListener : ClickDialog.DialogClickListener {
    override fun onClick(v: View) {
        ClickDialog.dismiss()
    }
}
