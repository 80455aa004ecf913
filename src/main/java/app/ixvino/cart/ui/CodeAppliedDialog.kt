/*
 * Shows a dialog saying a code was applied. onCreate sets the dialog theme and onCreateView
 * inflates the layout. onActivityCreated then sets the window animation, adds the discount price
 * from the arguments, and wires the close button, love-it text and root view, each of which only
 * dismisses the dialog.
 */
package app.ixvino.cart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import kotlinx.android.synthetic.main.dialog_code_applied.*

class CodeAppliedDialog : DialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation_offers
        val price = arguments?.getString(Constants.Bundle.Discount_Price)
        // append keeps the text the layout already shows and adds the price after it.
        textViewDiscountPrice.append(price)
        // The synthetic view properties are read from the view made in onCreateView, so this
        // wiring must come after it.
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
        val view = inflater.inflate(R.layout.dialog_code_applied, container, false)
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
