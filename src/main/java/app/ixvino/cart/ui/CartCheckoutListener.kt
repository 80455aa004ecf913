package app.ixvino.cart.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment

class CartCheckoutListener(
    val fragment: CartFragment,
    val argumentsBundle: Bundle
) : ChooseAddressFragment.Callback {
    override fun onClick(view: View) {
        // Comparing with == false sends a null flag down the activity route too. Both routes mark
        // the fragment as awaiting a result before navigating, with the same request code and
        // bundle.
        if (CartFragment.getCheckoutFlag(fragment) == false) {
            CartFragment.setAwaitingResult(fragment,true)
            NavigationHelper.Navigator.navigateFromActivity(
                fragment.requireActivity() as AppCompatActivity,
                Constants.RequestCode.RequestCode,
                argumentsBundle
            )
        } else {
            CartFragment.setAwaitingResult(fragment,true)
            NavigationHelper.Navigator.navigateFromFragment(
                fragment,
                Constants.RequestCode.RequestCode,
                argumentsBundle
            )
        }
    }
}
