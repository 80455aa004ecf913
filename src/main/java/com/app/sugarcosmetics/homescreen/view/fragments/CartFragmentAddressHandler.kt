/*
 * CartFragment creates and starts this handler from its checkout button, and again after an
 * address is picked in the list. The execute step requests the addresses from an activity-scoped
 * view model and observes the answer with the cart fragment as lifecycle owner. The chooser sheet
 * is built only in the success callback. One Bundle, holding the cart and the chosen address,
 * becomes the sheet's arguments and is also given to the checkout listener.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.ixvino.cart.ui.CartAddressListener
import app.ixvino.cart.ui.CartCheckoutListener
import app.model.FreshchatRestorer
import app.shared.core.address.viewmodel.AddedAddressViewModel
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Checkout from the cart: fetches the customer's saved addresses and shows the delivery address
 * (the one picked in the address list, else the default one, else the first) in
 * ChooseAddressFragment, whose actions change the address or go on to payment with the cart and
 * that address.
 */
class CartFragmentAddressHandler(
    private val fragment: CartFragment,
    val appCompatActivity: AppCompatActivity,
    private val cart: Cart?
) : SugarHttpHandler(appCompatActivity) {

    /**
     * The customer id comes from the stored session. The answer arrives through LiveData, so it is
     * delivered only while the fragment is at least started.
     */
    override fun execute() {
        val customerId = FreshchatRestorer.getSessionId(appCompatActivity)
        // Scoped to the activity rather than the fragment, so the view model outlives the cart
        // page and is shared with anything else in that activity that asks for it.
        ViewModelProviders.of(appCompatActivity).get(AddedAddressViewModel::class.java)
            .fetchAddresses(customerId)
            .observe(fragment, object : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(appCompatActivity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: GetAddresses?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    val addresses = response?.resbody
                    // Any exception while reading the stored checkout address is treated as
                    // "nothing picked", which drops the choice to the default-or-first rule.
                    val picked = runCatching { FreshchatRestorer.getCheckoutAddress(appCompatActivity) }.getOrNull()
                    // Example: addresses 3 (default) and 7. A picked 7 gives 7; a picked 9, not in
                    // the list, gives 3; with no default the first is used; an empty or null list
                    // gives a null address.
                    val address = addresses?.firstOrNull { picked != null && it.id == picked.id }
                        ?: addresses?.firstOrNull { it.default == true } ?: addresses?.firstOrNull()
                    val arguments = Bundle()
                    arguments.putParcelable(Constants.Bundle.Cart, cart)
                    arguments.putParcelable(Constants.Bundle.SelectAddress, address)
                    val chooser = ChooseAddressFragment()
                    chooser.arguments = arguments
                    chooser.addressCallback = CartAddressListener(fragment, this@CartFragmentAddressHandler)
                    // The same Bundle object is passed, so payment gets exactly the cart and
                    // address that the sheet shows.
                    chooser.checkoutCallback = CartCheckoutListener(fragment, arguments)
                    // Shown with the cart fragment's child manager, so the sheet belongs to that
                    // fragment and not to the activity.
                    chooser.show(fragment.childFragmentManager, ChooseAddressFragment::class.java.name)
                }
            })
    }
}
