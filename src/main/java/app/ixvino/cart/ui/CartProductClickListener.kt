/*
 * Handles a dialog click by closing the dialog, then passing the product tagged on the held view
 * to the cart fragment.
 */
package app.ixvino.cart.ui

import android.view.View
import app.dialog.ClickDialog
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment

class CartProductClickListener(
    val view: View,
    val fragment: CartFragment
) : ClickDialog.DialogClickListener {
    override fun onClick(clickedView: View) {
        ClickDialog.dismiss()
        // A missing tag, or one that is not a Product, gives null, and null is passed on as is.
        val clickedProduct = view.getTag(R.string.tag_clicked_product) as? Product
        CartFragment.handleProductClick(fragment,clickedProduct)
    }
}
