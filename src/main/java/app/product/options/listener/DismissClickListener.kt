/*
 * Dialog click handler that closes the shared ClickDialog on any click.
 */
package app.product.options.listener

import android.view.View
import app.dialog.ClickDialog

class DismissClickListener : ClickDialog.DialogClickListener {
    override fun onClick(v: View) {
        ClickDialog.dismiss()
    }
}
