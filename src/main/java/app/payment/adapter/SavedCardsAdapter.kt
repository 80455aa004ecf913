/*
 * Shows saved cards as rows with a network logo, the masked last four digits, a CVV field, a
 * continue button and a select label. The adapter listens to its own button and label. Continue
 * reaches the outer click listener only after the row's Validator passes, and select reports the
 * card to the activity as a WalletSelectionListener. Tapping the row itself goes straight to the
 * outer listener with no check, carrying the "saved" and "card" tags.
 */
package app.payment.adapter

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.order.payment.PaymentViewModel
import br.com.ilhasoft.support.validation.Validator as BindingHelper
import app.product.binding.AdapterAvailableBinding
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.razorpay.Razorpay

class SavedCardsAdapter(private val clickListener: View.OnClickListener?, razorpay: Razorpay?, val cards: ArrayList<ChildrensForMethods>?, private val activity: RazorPayActivityNew, private val viewModel: PaymentViewModel) : RecyclerView.Adapter<AvailableCardHolder>(), View.OnClickListener {

    /**
     * Assigned from the activity, so RazorPayActivityNew must implement WalletSelectionListener.
     */
    private val callback: WalletSelectionListener?

    private var defaultCvvFilters: Array<InputFilter> = arrayOf()

    init {
        callback = activity
    }

    override fun onBindViewHolder(holder: AvailableCardHolder, position: Int) {
        val item = cards?.get(position)
        // The inflated CVV filters are restored first, so a row once bound to an American Express
        // card and reused for a Visa card loses its 4-digit limit.
        holder.binding.editTextCvv.setFilters(defaultCvvFilters)
        // Networks are matched in lower case; a null item or a network not listed leaves the image
        // unchanged.
        when (item?.network?.toLowerCase()) {
            "mastercard" -> holder.binding.imageViewCard.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.mastercard)
            "visa" -> holder.binding.imageViewCard.setImageResource(R.drawable.visa)
            "american express" -> {
                holder.binding.imageViewCard.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.amex)
                holder.binding.editTextCvv.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))
            }
            "rupay" -> holder.binding.imageViewCard.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.rupay_icon)
            "unknown" -> holder.binding.imageViewCard.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.creditcard)
            "discover" -> holder.binding.imageViewCard.findViewById<ImageView>(R.id.image_view_card).setImageResource(R.drawable.discover)
        }
        holder.binding.textViewCardNumber.setText("CARD ENDING XXXX " + item?.last4)
        holder.binding.buttonContinueSaveCard.setOnClickListener(this)
        holder.binding.setViewModel(viewModel)
        holder.binding.buttonContinueSaveCard.setTag(R.string.tag_ChildrensForMethods, item)
        holder.binding.textViewSelectAvailable.setTag(R.string.tag_ChildrensForMethods, item)
        holder.binding.textViewSelectAvailable.setOnClickListener(this)
        holder.itemView.setTag(R.string.tag_payment_type, "saved")
        holder.itemView.setTag(R.string.tag_payment_mode, "card")
        holder.itemView.setOnClickListener(clickListener)
        // The holder goes in the untagged slot so a continue click can get the holder, and its
        // Validator, back.
        holder.itemView.findViewById<AppCompatButton>(R.id.button_continue_save_card).setTag(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableCardHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterAvailableBinding.inflate(inflater, parent, false)
        // Each inflation overwrites this with the new binding's CVV filters, and they are
        // reapplied at the start of every bind.
        defaultCvvFilters = binding.editTextCvv.filters
        val holder = AvailableCardHolder(binding)
        holder.cardCallback = BindingHelper(holder.binding)
        return holder
    }

    override fun getItemCount(): Int {
        return if (cards != null) cards.size else 0
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.button_continue_save_card -> {
                // the button's plain tag holds its view holder
                val saveCardHolder = v!!.getTag() as AvailableCardHolder?
                val isCvvValid = saveCardHolder?.cardCallback?.validate()
                // A false or missing validation result stops the click here. On success the same
                // button, still tagged with its ChildrensForMethods, is passed on to the outer
                // listener.
                if (isCvvValid == true) clickListener?.onClick(v)
            }
            R.id.text_view_select_available -> {
                val childrensForMethods = v!!.getTag(R.string.tag_ChildrensForMethods) as  ChildrensForMethods
                callback?.onWalletSelected(this, childrensForMethods)
            }
        }
    }
}
