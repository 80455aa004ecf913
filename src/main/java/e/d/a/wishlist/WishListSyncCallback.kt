/*
 * Reports a wishlist view to analytics once the session is known. onUserSession collects each
 * item's variants from the response and sends them to both trackers. onDeviceIdReady only sets the
 * flag to 'no' and sends nothing. The flag is written into the shared Ref.ObjectRef, so the caller
 * that passed it in can read 'yes' or 'no' afterwards.
 */
package e.d.a.wishlist

import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import app.session.SessionCallback
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.wishlist.WishListActivity
import kotlin.jvm.internal.Ref

class WishListSyncCallback(val result: Ref.ObjectRef<String>, val  response : GetWishListResponse , val activity: WishListActivity) : SessionCallback {

    override fun onUserSession(session: String?) {
        response.resbody.let { body ->
            val productInfo =  ArrayList<String?>().also { productName ->
                body.forEach {
                    productName.add(it.title)
                }
            }

            val productPrices = ArrayList<Double?>().also { price ->
                body.forEach {
                    price.add( it.variants?.get(0)?.price)
                }
            }
            val clubbedSkuS = ArrayList<String?>().also { sku ->
                body.forEach {
                    sku.add(it.variants?.get(0)?.sku )
                }
            }
            // Holds one entry per wishlist item, in response order, so positions line up with the
            // body.
            val clubbedVariants = ArrayList<ArrayList<Variants>>().also { s ->
                body.forEach {
                    // The trackers take no null entry: an item without variants adds an empty list.
                    s.add(it.variants ?: ArrayList())
                }
            }
            // Set before the tracker calls, which receive this same 'yes' value.
            result.element = "yes"
            WebEngageTracker.wishlistView( activity,activity.sessionId,result.element,clubbedVariants)
            AnalyticsEventDispatcher.trackWishlistVariants( activity,activity.sessionId,result.element,clubbedVariants)
        }
    }

    override fun onDeviceIdReady(deviceId: String?) {
        result.element = "no"
    }
}
