/*
 * Adapts a cart fragment and its address handler to CurrentLocationActivity's click callback type.
 * The class has no body, so it adds no members of its own.
 */
package app.ixvino.cart.ui

import com.app.sugarcosmetics.addresscreen.CurrentLocationActivity
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragmentAddressHandler

class CurrentLocationListener(
    fragment: CartFragment,
    callback: CartFragmentAddressHandler
) : CurrentLocationActivity.ClickCallback
