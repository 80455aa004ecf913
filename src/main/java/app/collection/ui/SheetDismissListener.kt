/*
 * Closes the shared click dialog on any click.
 */
package app.collection.ui

import android.view.View
import app.dialog.ClickDialog

class SheetDismissListener : ClickDialog.DialogClickListener {

    override fun onClick(v: View) {
        ClickDialog.dismiss()
    }

}
