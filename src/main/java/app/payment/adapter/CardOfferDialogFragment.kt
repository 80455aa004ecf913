/*
 * Shows a bottom sheet that cannot be cancelled, telling the user that the cart's discount code
 * does not apply. It offers two choices: try other options, or proceed without the discount. Its
 * text comes from a Cart passed in the arguments bundle. Button clicks go to two listeners held in
 * the companion object, so the host must register them through the static setters before the user
 * taps a button.
 */
package app.payment.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CardOfferDialogFragment : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Runs after onCreateView has inflated the layout, so requireView() can find every widget
     * here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_close)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(this)

        // May be null when no Cart was passed; the safe calls below then put the text "null" into
        // the messages instead of throwing.
        val cart = arguments?.getParcelable<Cart>(Constants.Bundle.Cart)

        requireView().findViewById<AppCompatButton>(R.id.button_try_others).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.button_proceed_with_discount).setOnClickListener(this)

        // Appends on a new line, so text already in the layout's error view is kept above the code
        // message.
        requireView().findViewById<TextView>(R.id.textview_error).append("\n${cart?.invoice?.discount_code} is not applicable")

        requireView().findViewById<TextView>(R.id.textview_amount)
                .setText("To Pay Rs.${cart?.invoice?.total?.toDouble()}(${cart?.products?.size} items)")

        requireView().findViewById<AppCompatButton>(R.id.button_proceed_with_discount)
                .setText("${resources.getString(R.string.title_proceed_without_discount)} (Rs.${cart?.payment_mode?.removed_coupon_amt?.toDouble()})")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the sheet do not close it; only the close menu item or the
        // two listeners' actions can move the user on.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_razorpay_card_offer, container, false)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when(item?.itemId){
            R.id.navigation_close->dismiss()
            else->{}
        }
        // Reports every menu click as handled, including ids other than navigation_close, which do
        // nothing.
        return true
    }

    /**
     * Sends the clicked view to the matching static listener; if no listener was registered, the
     * click is silently ignored.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.button_try_others -> tryOthersListener?.onClick2(view)
            R.id.button_proceed_with_discount -> proceedWithoutDiscountListener?.onClick2(view)
            else -> {}
        }
    }

    interface ClickListener{
        fun onClick2(view: View?)
    }

    /**
     * These listeners are static, so every instance shares them and they stay set after the
     * fragment is gone. Each setter replaces any listener set before it.
     */
    companion object {
        fun setProceedWithoutDiscountListener(clickListenerProceedWithoutDiscount: ClickListener) {
            proceedWithoutDiscountListener = clickListenerProceedWithoutDiscount
        }

        private var proceedWithoutDiscountListener: ClickListener? = null

        private var tryOthersListener: ClickListener? = null

        fun setTryOthersListener(clickListenerTryOthers: ClickListener) {
            tryOthersListener = clickListenerTryOthers
        }
    }
}
