package app.core.main.productscreen.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.constants.Constants

/**
 * Terms and conditions of an offer on the product screen; the text (HTML) comes in the arguments
 * under Constants.Bundle.Terms_Conditions.
 */
class TermsAndConditionsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val terms = arguments?.getString(Constants.Bundle.Terms_Conditions).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle("Terms & Conditions")
            .setMessage(HtmlCompat.fromHtml(terms, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}
