/*
 * Dismisses the shared ClickDialog whenever the view it is attached to is clicked.
 */
package app.search

import android.view.View
import app.dialog.ClickDialog

class DismissClickListenerTwo : ClickDialog.DialogClickListener {
    override fun onClick(v: View) {
        ClickDialog.dismiss()
    }
}
