/*
 * Closes the shared ClickDialog whichever view was clicked.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.ClickDialog

class SheetCloseClickListener : ClickDialog.DialogClickListener {
    override fun onClick(v: View) {
        ClickDialog.dismiss()
    }
}
