/*
 * Handles an add-to-cart response without blocking the UI. On success it flags the floating
 * library's item count and publishes the returned bag quantity to the home activity. A null
 * activity, or one that is not an AppCompatActivity, makes the constructor cast throw.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingNetworkObserver
import com.velsalin.fireworklibrary.baya.Baya

class AddToCartBagCountObserver(activity: FragmentActivity?): SugarNonBlockingNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity as AppCompatActivity){
    override fun responseIsOkWithSuccessFromSugarServer(v: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(v)
        // The count is set to 1 whatever the response holds. The bag quantity is then pushed as
        // text, and a null response or quantity posts null.
        Baya.itemCount.value = 1
        (appCompatActivity as HomeScreenActivity).cartQuantityLiveData.setValue(
            v?.bag_quantity?.toString()
        )
    }
}
