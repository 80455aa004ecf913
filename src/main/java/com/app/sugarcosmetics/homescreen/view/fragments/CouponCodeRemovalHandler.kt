/*
 * Removes an applied coupon discount from the cart. The fragment, discount and code are fixed at
 * construction, and execute only starts the request. Everything else happens in the observer
 * callback on a successful server reply: the removal is logged to two analytics trackers with the
 * new invoice subtotal as a Double, and the returned cart is pushed into the fragment.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CouponCodeRemovalHandler(
        private val fragment: CartFragment,
        private val discount: Discount,
        private val couponCode: String
) : SugarHttpHandler() {

    override fun execute() {
        // If removeCoupon returns null, the safe call skips observing, so no callback or tracking
        // follows.
        fragment.couponViewModel().removeCoupon(discount)?.observe(fragment, object : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(fragment.activity as AppCompatActivity, this@CouponCodeRemovalHandler) {
            override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                WebEngageTracker.removeCodeEvent(fragment.activity as AppCompatActivity,couponCode,response?.resbody?.invoice?.subtotal?.toDouble())
                AnalyticsEventDispatcher.trackCoupnRemove(fragment.activity as AppCompatActivity,couponCode,response?.resbody?.invoice?.subtotal?.toDouble() ?: null)
                fragment.updateCartDetails(response)
            }
        })
    }
}
