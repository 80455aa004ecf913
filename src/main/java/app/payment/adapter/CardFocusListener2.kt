/*
 * Reacts to any focus change, gained or lost, by posting a CardLengthFilterRunnable for the same
 * row onto the card-number field's message queue.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardFocusListener2(private val holder: RecyclerView.ViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        (holder as PreferredCardViewHolder).binding.editTextCardNumber.post(CardLengthFilterRunnable(holder))
    }
}
