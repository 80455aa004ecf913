/*
 * Loads the customer's existing rating for one line item's product. execute sends the product id
 * to the activity's reviewViewModel and observes the reply with a ReviewEditObserver. The shared
 * adapterRef is handed on, so the edit sheet's listener can later reach whatever adapter the Ref
 * holds.
 */
package com.app.sugarcosmetics.orderscreen

import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.orders.Line_items
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.orders.LineItemsAdapterBase
import kotlin.jvm.internal.Ref

class ReviewEditHandler(
    private val activity: OrderDetailActivity,
    private val lineItem: Line_items?,
    private val adapterRef: Ref.ObjectRef<LineItemsAdapterBase?>
) : SugarHttpHandler() {

    override fun execute() {
        val responseLiveData =
            activity.reviewViewModel.fetchCustomerOrderRating(CustomerOrderRatingRequest(lineItem?.product_id))

        // If the LiveData is null, no observer is attached and no edit sheet opens.
        responseLiveData?.observe(activity,
            ReviewEditObserver(activity, this, lineItem, adapterRef))

    }
}
