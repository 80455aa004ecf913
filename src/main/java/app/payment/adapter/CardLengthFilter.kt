/*
 * Sets the CVV field's maximum length from the card type the card-number field reports: 4 for
 * AMEX, 3 for all others. The holder must be a CardViewHolder. The chosen length is also stored as
 * a tag on cvvLengthView so other code can read it. Assigning a new array replaces every filter
 * the CVV field had before.
 */
package app.payment.adapter

import android.text.InputFilter
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import mostafa.ma.saleh.gmail.com.editcredit.EditCredit

class CardLengthFilter(private val holder: RecyclerView.ViewHolder) : Runnable {
    private val cardType: EditCredit.Card

    init {
        // The type is read when the runnable is built, not when it runs, so a posted run uses the
        // type known at focus time.
        cardType = (holder as CardViewHolder).binding.editTextCardNumber.cardType
    }

    override fun run() {
        // AMEX cards take a 4-digit CVV, all others 3
        when (cardType) {
            EditCredit.Card.AMEX -> {
                (holder as CardViewHolder).binding.editTextCvv.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                (holder as CardViewHolder).binding.cvvLengthView.setTag(R.string.length, 4)
            }
            else -> {
                (holder as CardViewHolder).binding.editTextCvv.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                (holder as CardViewHolder).binding.cvvLengthView.setTag(R.string.length, 3)
            }
        }
    }
}
