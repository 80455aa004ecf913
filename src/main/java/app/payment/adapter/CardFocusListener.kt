/*
 * On any gain or loss of focus, posts a CardLengthFilter to the card-number field's queue so the
 * CVV limit is reset after the event.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardFocusListener(private val holder: RecyclerView.ViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        (holder as CardViewHolder).binding.editTextCardNumber.post(CardLengthFilter(holder))
    }
}
