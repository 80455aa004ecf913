/*
 * Callback for reporting a chosen wallet method, together with the SavedCardsAdapter it came from.
 */
package app.payment.adapter

import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods

interface WalletSelectionListener {
    fun onWalletSelected(adapter: SavedCardsAdapter, method: ChildrensForMethods)
}
