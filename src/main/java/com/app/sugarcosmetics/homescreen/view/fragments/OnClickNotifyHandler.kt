package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class OnClickNotifyHandler(
    val fragment: HomeFragment_V2,
    val product: NotifyProduct,
    activity: FragmentActivity
) :
    SugarHttpHandler(activity as AppCompatActivity) {
    override fun execute() {
        // The fragment's view is the lifecycle owner, so the observer is removed with its view. If
        // the LiveData is null, nothing is observed.
        fragment.productViewModel.notifyMe(product)?.observe(
            fragment.viewLifecycleOwner, OnClickNotifyObserver(
                fragment,
                fragment.requireActivity(),
                this
            )
        )
    }
}
