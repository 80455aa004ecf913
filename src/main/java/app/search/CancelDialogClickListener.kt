/*
 * Dismisses the shared bottom sheet through ClickDialog's helper on any click.
 */
package app.search

import android.view.View
import app.dialog.ClickDialog

class CancelDialogClickListener : ClickDialog.DialogClickListener {
    override fun onClick(view: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
