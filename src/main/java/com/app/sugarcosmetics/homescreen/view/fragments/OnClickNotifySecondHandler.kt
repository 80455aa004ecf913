/*
 * Starts a notify-me request for one product from the home fragment, and passes this handler to
 * OnClickNotifySecondObserver, which receives the response.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class OnClickNotifySecondHandler(
    val fragment: HomeFragment_V2,
    val product: NotifyProduct,
    activity: FragmentActivity
) :
    SugarHttpHandler(activity as AppCompatActivity) {
    override fun execute() {
        // The observer lives only as long as the fragment's view, and a null LiveData from
        // notifyMe means nothing is observed.
        fragment.productViewModel.notifyMe(product)?.observe(
            fragment.viewLifecycleOwner, OnClickNotifySecondObserver(
                fragment,
                fragment.requireActivity(),
                this
            )
        )
    }
}
