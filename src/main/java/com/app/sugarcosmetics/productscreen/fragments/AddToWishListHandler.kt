/*
 * Sends the add through the fragment's view model, observed with the fragment as lifecycle owner.
 * The observer is built on the activity, cast to AppCompatActivity, and is given this handler. A
 * success writes back into the fragment's selected variant and its view.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar

/**
 * Adds the selected product and variant to the wishlist; on success the variant is marked as
 * wishlisted and the button turns red. A null entry sends nothing.
 */
class AddToWishListHandler(
    private val productFragment: ProductFragment,
    private val wishList: WishList?,
    private val context: FragmentActivity?
) : SugarHttpHandler(context) {
    override fun execute() {
        val body = wishList ?: return
        productFragment.viewModel.addToWishList(body)?.observe(productFragment,
            object : SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(
                context as AppCompatActivity, this
            ) {
                override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // The flag is set even when the fragment's view is already gone, so a later
                    // view shows the right state.
                    productFragment.selectedVariant?.isWishlisted = true
                    // Without a view, the icon and the snackbar are skipped.
                    val button = productFragment.view?.findViewById<ImageView>(R.id.button_wish_list) ?: return
                    button.setImageResource(R.drawable.ic_wish_list_vone_red)
                    // The message is anchored on the wishlist button itself.
                    Snackbar.make(button, response?.message.toString(), Snackbar.LENGTH_LONG).show()
                }
            })
    }
}
