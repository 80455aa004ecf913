package app.shop.core.analytics

import android.content.Context
import app.analytics.AnalyticsEvents
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics of a placed order.
 */
object OrderEventHelper {

    /** Logs the purchase event once an order has been placed. */
    fun onOrderPlaced(context: Context) {
        AnalyticsEvents.logBareEvent(context, FirebaseAnalytics.Event.PURCHASE)
    }
}
