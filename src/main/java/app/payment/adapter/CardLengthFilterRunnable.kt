/*
 * Caps the CVV field's length to match the card type of the row's card-number field. It also
 * stores that length on the row's checkbox, so other code can read the limit from the view.
 */
package app.payment.adapter

import android.text.InputFilter
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import mostafa.ma.saleh.gmail.com.editcredit.EditCredit

class CardLengthFilterRunnable(private val holder: RecyclerView.ViewHolder) : Runnable {
    /**
     * Read once, when the runnable is built, not when run() executes, so it reflects the card type
     * at focus-change time.
     */
    private val cardType: EditCredit.Card = (holder as PreferredCardViewHolder).binding.editTextCardNumber.cardType

    override fun run() {
        // AMEX cards use a 4-digit security code, all others 3 digits
        when (cardType) {
            EditCredit.Card.AMEX -> {
                (holder as PreferredCardViewHolder).binding.editTextCvv.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(4)
                )

                // Saved as a view tag keyed by R.string.length; the value mirrors the LengthFilter
                // just applied.
                holder.binding.checkBox.setTag(R.string.length, 4)
            }
            else -> {
                (holder as PreferredCardViewHolder).binding.editTextCvv.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(3)
                )

                holder.binding.checkBox.setTag(R.string.length, 3)
            }
        }
    }

}
