/*
 * Builds a dialog from dialog_permission inside an AlertDialog, with a continue button and a
 * not-now button. The two listeners are read only when onCreateDialog runs, so setOkListener and
 * setCancelListener must be called before the dialog is shown. A listener left unset gives a
 * button that does nothing. Neither button dismisses the dialog by itself.
 */
package app.review.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R

class PermissionDialog : DialogFragment() {

    private var okListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    fun setCancelListener(cancelButtonListener: View.OnClickListener) {
        this.cancelListener = cancelButtonListener
    }

    fun setOkListener(okButtonListener: View.OnClickListener) {
        this.okListener = okButtonListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val layoutInflater = activity!!.layoutInflater
        val view = layoutInflater.inflate(R.layout.dialog_permission, null)
        view.findViewById<Button>(R.id.button_continue).setOnClickListener(okListener)
        view.findViewById<Button>(R.id.button_not_now).setOnClickListener(cancelListener)
        val builder = AlertDialog.Builder(activity as AppCompatActivity)
        builder.setView(view)
        return builder.create()
    }
}
