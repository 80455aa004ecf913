/*
 * Sends a notify-me request for one product through the fragment's productViewModel and passes
 * each emitted result to OnClickDirectNotifyObserver, which shows the server's message.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class OnClickDirectNotifyHandler(
    val activity: AppCompatActivity,
    val fragment: HomeFragment_V2,
    val product: NotifyProduct
) : SugarHttpHandler(activity) {
    /**
     * The activity is the lifecycle owner, so the observation outlives the fragment's view.
     */
    override fun execute() {
        // If deleteSearchRepository() or notifyMe returns null, no request is observed.
        fragment.productViewModel.notifyMe(product)?.observe(
            activity,
            OnClickDirectNotifyObserver(activity, this)
        )
    }

}
