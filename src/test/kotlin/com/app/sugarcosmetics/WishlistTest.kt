/*
 * Drives the wishlist screen under Robolectric against the test server, which holds the shop's
 * wishlists, carts and notify requests. Each test seeds a signed-in customer's wishlist straight
 * into ApiServer.shop, taps the home screen's wishlist menu item and builds the WishListActivity
 * that was asked for. It then acts on the rows and checks both the shop's state and the texts on
 * screen. The 2400dp-tall screen leaves room for the rows, since a RecyclerView makes views only
 * for rows that fit, and inRow searches only the views that exist.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.wishlist.WishListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.ApiServer

/** The wishlist screen against the server replacement, opened from the home toolbar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class WishlistTest {

    /**
     * JUnit makes a new instance for each test, so the server is started before every test runs.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun home(): HomeScreenActivity {
        // commit() writes the flag synchronously, so it is already stored when setup() creates the
        // home screen.
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        return Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
    }

    /** A view of the row of a product. */
    private fun inRow(screen: WishListActivity, id: Int, productId: Long): View =
        allViews(screen.findViewById<RecyclerView>(R.id.recycler_view_wishlist))
            .first { it.id == id && (it.getTag(R.string.tag_wish_list_item) ?: it.getTag(R.string.tag_wish_list)).let { t -> (t as GetWishListResponseBody).id == productId } }

    /** Signs the customer in, wishlists the products and opens the wishlist from the home menu; gives the screen and the cart's key. */
    private fun wishlistOf(email: String, vararg products: Long): Pair<WishListActivity, String> {
        // The key is "c" followed by the signed-in customer's id, so a customer with id 7 gets
        // "c7". The same key names the wishlist filled below and the cart the tests check.
        val key = "c${signIn(context, email).id}"
        // The products are put on the server before the screen is built, so they are there when it
        // loads.
        products.forEach { ApiServer.shop!!.addToWishlist(key, it, null) }
        val home = home()
        shadowOf(home).clickMenuItem(R.id.navigation_wishList)
        // Robolectric records the intent instead of starting the activity. The intent is checked
        // to name WishListActivity and is then used to build that activity.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WishListActivity::class.java.name, started.component?.className)
        return Robolectric.buildActivity(WishListActivity::class.java, started).setup().get() to key
    }

    @Test
    fun theCustomersWishlistAddsToTheBagNotifiesAndRemoves() {
        val (screen, key) = wishlistOf("tara@example.com", 104, 108)
        val shop = ApiServer.shop!!
        assertTrue(waitFor { shownTexts(screen.window.decorView).containsAll(listOf("Deep Black Kajal", "Pore Blur Primer")) })

        val add = inRow(screen, R.id.button_tags, 104) as TextView
        assertEquals(context.getString(R.string.title_add_to_cart_collection), add.text.toString())
        add.performClick()
        assertTrue(waitFor { shop.cart(key).lines.values.any { it.variantId == 10401L } })

        // Product 108 shows the notify-me label instead, and a tap files a request pairing the
        // product with the customer's email.
        val notify = inRow(screen, R.id.button_tags, 108) as TextView
        assertEquals(context.getString(R.string.title_notify_me), notify.text.toString())
        notify.performClick()
        assertTrue(waitFor { shop.notifyRequests.contains(108L to "tara@example.com") })

        inRow(screen, R.id.image_view_wish_list, 104).performClick()
        assertTrue(waitFor { !shop.isWishlisted(key, 104) && !shownTexts(screen.window.decorView).contains("Deep Black Kajal") })
    }

    @Test
    fun thePreOrderLabelPutsTheVariantInTheBag() {
        val (screen, key) = wishlistOf("ira@example.com", 113)
        val shop = ApiServer.shop!!
        assertTrue(waitFor { shownTexts(screen.window.decorView).contains("Limited Edition Highlighter") })
        // For pre-order product 113, the usual bag button stays INVISIBLE. A separate label
        // starting with PRE-ORDER adds variant 11301 instead.
        assertEquals(View.INVISIBLE, inRow(screen, R.id.button_tags, 113).visibility)

        val label = allViews(screen.findViewById<RecyclerView>(R.id.recycler_view_wishlist))
            .first { it.id == R.id.button_add_to_cart_preOrder_wishlist } as TextView
        assertTrue(label.isShown && label.text.startsWith("PRE-ORDER"))
        label.performClick()
        assertTrue(waitFor { shop.cart(key).lines.values.any { it.variantId == 11301L } })
    }

    /** Wishlists the products, removes the first two by their hearts and gives the last one's row, which is then bound to the holder the second left behind. */
    private fun rowAfterTwoRemovals(email: String, vararg products: Pair<Long, String>): View {
        val (screen, _) = wishlistOf(email, *products.map { it.first }.toLongArray())
        // Waiting for the last product's title makes sure its row is shown before the removals
        // start.
        assertTrue(waitFor { shownTexts(screen.window.decorView).contains(products.last().second) })
        products.take(2).forEach { (id, title) ->
            inRow(screen, R.id.image_view_wish_list, id).performClick()
            // Each removal is awaited before the next tap, so the second heart is looked up among
            // the rows left after the first removal.
            assertTrue(waitFor { !shownTexts(screen.window.decorView).contains(title) })
        }
        // The row's root is two levels above the image view, so findViewById on it reaches the
        // row's other views.
        return inRow(screen, R.id.image_view_wishlist, products.last().first).parent.parent as View
    }

    @Test
    fun aRowReusedFromAPreOrderShowsTheHeartNotTheLabel() {
        // Removing 108 and then 113 leaves 104 on a holder that last showed pre-order product 113.
        // Its pre-order label must be GONE and its heart shown again.
        val row = rowAfterTwoRemovals("uma@example.com", 108L to "Pore Blur Primer", 113L to "Limited Edition Highlighter", 103L to "Tinted Lip Balm", 104L to "Deep Black Kajal")
        assertEquals(View.GONE, row.findViewById<View>(R.id.button_add_to_cart_preOrder_wishlist).visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.image_view_wish_list).visibility)
    }

    @Test
    fun aRowReusedFromAnInStockItemShowsASoldOutItemAsOutOfStock() {
        // Removing 104 and 103 leaves 108, which the first test shows with a notify-me label. Its
        // out-of-stock text must be visible on the reused holder.
        val row = rowAfterTwoRemovals("sonal@example.com", 104L to "Deep Black Kajal", 103L to "Tinted Lip Balm", 107L to "Loose Setting Powder", 108L to "Pore Blur Primer")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.textview_out_of_stock_wishlist).visibility)
    }

    @Test
    fun aGuestIsAskedToSignIn() {
        val home = home()
        shadowOf(home).clickMenuItem(R.id.navigation_wishList)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(shownTexts(sheet.window!!.decorView).contains(context.getString(R.string.title_login_for_wishlist)))
        assertEquals(null, shadowOf(home).nextStartedActivity)
        app.dialog.ClickDialog.dismiss()
    }
}
