/*
 * Forwards the address picker's click to the cart screen by passing the held fragment and the
 * handler's activity to CartFragment.handleAddressClick.
 */
package app.ixvino.cart.ui

import android.view.View
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragmentAddressHandler
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment

class CartAddressListener(
    val fragment: CartFragment,
    val callback: CartFragmentAddressHandler
) : ChooseAddressFragment.Callback {
    override fun onClick(view: View) {
        CartFragment.handleAddressClick(fragment,callback.appCompatActivity)
    }
}
