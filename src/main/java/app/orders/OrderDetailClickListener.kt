/*
 * Handles a click from a ClickDialog by dismissing the dialog, whichever view was clicked.
 */
package app.orders

import android.view.View
import app.dialog.ClickDialog
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity

class OrderDetailClickListener(private val activity: OrderDetailActivity) : ClickDialog.DialogClickListener {

    override fun onClick(view: View) {
        ClickDialog.dismiss()
    }

}
