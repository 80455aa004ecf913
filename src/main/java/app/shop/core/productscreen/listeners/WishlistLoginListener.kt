package app.shop.core.productscreen.listeners

import android.os.Bundle
import android.view.View
import app.dialog.ClickDialog
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment

/**
 * Login button of the wishlist prompt on the product screen: opens login for a result to the
 * product screen, with "product screen" as the source, then closes the prompt.
 */
class WishlistLoginListener(private val fragment: ProductFragment) : ClickDialog.DialogClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "product screen")
        NavigationHelper.openLogin(fragment.activity, Constants.RequestCode.ProductScreenActivity, bundle)
        ClickDialog.dismiss()
    }
}
