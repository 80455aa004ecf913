/*
 * Dialog click handler that closes the bottom sheet through BottomSheetHelper.
 */
package app.home.ui

import android.view.View
import app.dialog.ClickDialog

public class DismissClickListener : ClickDialog.DialogClickListener {

    override fun onClick(view: View) {
        ClickDialog.BottomSheetHelper.dismiss()
    }
}
