/*
 * Shows a dialog saying an instant code was applied. onCreate applies the dialog theme and
 * onCreateView inflates the layout. onActivityCreated sets the window animation and makes the
 * close button, love-it text and root view each dismiss the dialog. Unlike CodeAppliedDialog, it
 * reads no arguments.
 */
package app.ixvino.cart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R
import kotlinx.android.synthetic.main.dialog_instant_code_applied.*

class InstantCodeAppliedDialog : DialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        // The safe calls skip the animation when no dialog or window exists yet.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation_offers
        close.setOnClickListener { view: View -> onCloseClick(view) }
        textViewLoveIt.setOnClickListener { view: View -> onLoveItClick(view) }
        root.setOnClickListener { view: View -> onRootClick(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_instant_code_applied, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onLoveItClick(view: View) {
        dismiss()
    }

    private fun onRootClick(view: View) {
        dismiss()
    }
}
