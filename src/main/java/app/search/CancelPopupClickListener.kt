/*
 * Any click on this listener closes the currently shown bottom sheet.
 */
package app.search

import android.view.View
import app.dialog.ClickDialog

class CancelPopupClickListener : ClickDialog.DialogClickListener {
    override fun onClick(view: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
