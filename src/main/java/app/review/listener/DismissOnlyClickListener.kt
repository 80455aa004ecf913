/*
 * Dismisses ClickDialog on click and does nothing else.
 */
package app.review.listener

import android.view.View
import app.dialog.ClickDialog

class DismissOnlyClickListener : ClickDialog.DialogClickListener {
    override fun onClick(view: View) {
        ClickDialog.dismiss()
    }
}
