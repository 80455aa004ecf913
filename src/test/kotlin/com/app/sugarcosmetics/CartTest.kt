/*
 * Drives the cart tab of the home screen against the API server replacement, one test per rule the
 * cart shows. Each test starts with cartTab, which signs in a new customer, fills that customer's
 * bag on the server, opens the home screen and switches to the cart tab. The test then taps views
 * and polls with waitFor until the server's answers are drawn. Tests that change the shared
 * catalogue (stock, sugar_type) restore it in finally, because the server replacement and its
 * catalogue outlive a single test within the sandbox.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.ApiServer

/** The text of the latest toast, plain or shown in the app's own toast view (CustomToast). */
fun latestToastText(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textview_msg)?.text?.toString()
    ?: ShadowToast.getTextOfLatestToast()

/** The cart tab against the server replacement: coupons and their rules, totals with shipping, out-of-stock lines. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CartTest {

    // Runs once per test instance, before the context field is set, so the system properties that
    // point the app at the servers are in place before any activity is built.
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A signed-in customer whose bag holds the given variants (id to quantity), on the cart tab. */
    private fun cartTab(email: String, vararg lines: Pair<Long, Int>, before: (String) -> Unit = {}): HomeScreenActivity {
        // A distinct email per test keeps customers, bags and wishlists apart on the shared
        // server.
        val customer = signIn(context, email)
        // The before hook gets the customer's cart key ("c" plus the id) and runs before the
        // listed lines are added, so tests can add lines or change stock first.
        before("c${customer.id}")
        // The product id is the variant id divided by 100, so 10401 becomes product 104.
        lines.forEach { (variant, quantity) ->
            ApiServer.shop!!.addToCart("c${customer.id}", variant / 100, variant, quantity, null)
        }
        // The flag is committed before the activity is built, so it is already stored when the
        // home screen starts.
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_cart
        // waitFor returns false on timeout, which fails the test here instead of letting later
        // lookups hit a view that is not shown.
        assertTrue(waitFor { home.findViewById<View>(R.id.layout_cart_invoice)?.isShown == true })
        return home
    }

    // Reads the text of a view in the home screen by id, at the moment of the call.
    private fun text(home: HomeScreenActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    // The apply button reads whatever is in the coupon field, so the text is set first.
    private fun applyCoupon(home: HomeScreenActivity, code: String) {
        home.findViewById<EditText>(R.id.edittext_coupon_code).setText(code)
        home.findViewById<View>(R.id.button_apply_coupon).performClick()
    }

    @Test
    fun aPercentCouponIsAppliedAndRemoved() {
        // Two of variant 10401 at Rs. 349 each give Rs. 698, with no shipping fee added.
        val home = cartTab("coupon@example.com", 10401L to 2)
        assertEquals("Total: Rs. 698", text(home, R.id.textview_cart_total))
        applyCoupon(home, "welcome10")
        // WELCOME10 takes 10% off: 698 × 0.10 = 69.80, and 698 − 69.80 = 628.20.
        assertTrue(waitFor { text(home, R.id.textview_cart_total) == "Total: Rs. 628.20" })
        assertEquals("Discount: − Rs. 69.80", text(home, R.id.textview_cart_discount))
        assertEquals("WELCOME10 applied", text(home, R.id.textview_applied_coupon))
        home.findViewById<View>(R.id.button_remove_coupon).performClick()
        // Its result is not asserted; the assertion on the next line reports the actual total if
        // the wait times out.
        waitFor { text(home, R.id.textview_cart_total) == "Total: Rs. 698" }
        assertEquals("Total: Rs. 698", text(home, R.id.textview_cart_total))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layout_coupon_entry).visibility)
    }

    @Test
    fun anUnknownCodeAndACodeBelowItsMinimumAreRefusedWithTheirMessages() {
        // One unit is Rs. 349, below the free-shipping threshold, so 349 + 49 shipping = 398.
        val home = cartTab("refused@example.com", 10401L to 1)
        // Below the free-shipping threshold the fee is added.
        assertEquals("Shipping: Rs. 49", text(home, R.id.textview_cart_shipping))
        assertEquals("Total: Rs. 398", text(home, R.id.textview_cart_total))
        applyCoupon(home, "NOSUCHCODE")
        assertTrue(waitFor { latestToastText() == "Invalid coupon code" })
        applyCoupon(home, "FLAT100")
        // The message implies a minimum of 349 + 650 = 999 for FLAT100.
        assertTrue(waitFor { latestToastText() == "Add items worth Rs. 650 more to use FLAT100" })
        assertEquals("Total: Rs. 398", text(home, R.id.textview_cart_total))
    }

    @Test
    fun outOfStockProductsMoveToTheWishlist() {
        // The variant lookup returns a pair; its second element is the mutable variant whose stock
        // is changed and later restored.
        val variant = ApiServer.shop!!.catalogue.variant(10101L)!!.second
        val stock = variant.inventory_quantity
        try {
            var key = ""
            // The key is captured inside the hook because cartTab only exposes the customer's key
            // there.
            val home = cartTab("oos@example.com", 10401L to 1) {
                key = it
                ApiServer.shop!!.addToCart(it, 101, 10101, 1, null)
                // Stock is set to zero after the line is added, so the bag holds a line that is
                // now out of stock.
                variant.inventory_quantity = 0
            }
            assertTrue(home.findViewById<View>(R.id.layout_out_of_stock).isShown)
            home.findViewById<View>(R.id.button_move_to_wishlist).performClick()
            assertTrue(waitFor { !home.findViewById<View>(R.id.layout_out_of_stock).isShown })
            // Only the one unit of 10401 remains: 349 + 49 shipping = 398.
            assertEquals("Total: Rs. 398", text(home, R.id.textview_cart_total))
            assertTrue(ApiServer.shop!!.wishlist(key).containsKey(101L))
        } finally {
            variant.inventory_quantity = stock
        }
    }

    @Test
    fun aRefusedQuantityShowsTheBagsQuantityAgain() {
        val variant = ApiServer.shop!!.catalogue.variant(10401L)!!.second
        val stock = variant.inventory_quantity
        try {
            // Stock equals the two units already in the bag, so asking for a third is refused.
            val home = cartTab("stock@example.com", 10401L to 2) { variant.inventory_quantity = 2 }
            val list = home.findViewById<RecyclerView>(R.id.recycler_view_cart)
            // The first increment button in the list belongs to the only line, 10401.
            allViews(list).first { it.id == R.id.increment }.performClick()
            assertTrue(waitFor { latestToastText()?.startsWith("Only 2 of Deep Black Kajal") == true })
            // The quantity field returns to 2 after the refusal, and the total stays at 698.
            assertTrue(waitFor { allViews(list).filterIsInstance<EditText>().first { it.id == R.id.display }.text.toString() == "2" })
            assertEquals("Total: Rs. 698", text(home, R.id.textview_cart_total))
        } finally {
            variant.inventory_quantity = stock
        }
    }

    @Test
    fun kitAndGiftCardLinesAreRemovedThroughTheirOwnCalls() {
        val kit = ApiServer.shop!!.catalogue.product(101L)!!
        val card = ApiServer.shop!!.catalogue.product(105L)!!
        try {
            // The two products are given sugar_type values 2 and 3 for this test; both are reset
            // to 1 in finally.
            kit.sugar_type = 2
            card.sugar_type = 3
            val home = cartTab("kit@example.com", 10101L to 1, 10501L to 1, 10401L to 1)
            val list = home.findViewById<RecyclerView>(R.id.recycler_view_cart)
            for (title in listOf("Velvet Matte Liquid Lipstick", "Precision Liquid Eyeliner")) {
                // Each row's delete button is tagged with its Product, which picks out the right
                // line by title.
                val row = allViews(list).first { (it.getTag(R.string.tag_clicked_product) as? Product)?.title == title && it.id == R.id.image_view_delete }
                row.performClick()
                assertTrue(waitFor { latestToastText() == "Removed from bag" && !shownTexts(list).contains(title) })
                // Clearing the toasts keeps the next iteration from matching the previous "Removed
                // from bag".
                ShadowToast.reset()
            }
            // Only 10401 × 1 remains: 349 + 49 shipping = 398.
            assertEquals("Total: Rs. 398", text(home, R.id.textview_cart_total))
        } finally {
            kit.sugar_type = 1
            card.sugar_type = 1
        }
    }

    @Test
    fun aGiftIsChosenOnceTheBagQualifiesAndRemoved() {
        // Rs. 1047 reaches the offer's Rs. 999.
        val home = cartTab("gift@example.com", 10401L to 3)
        assertEquals("Total: Rs. 1047", text(home, R.id.textview_cart_total))
        assertTrue(home.findViewById<View>(R.id.button_choose_gift).isShown)
        home.findViewById<View>(R.id.button_choose_gift).performClick()
        // The offers list lives in the dialog opened by the choose-gift button, not in the
        // activity.
        val offers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view_gwp_offers)
        assertTrue(waitFor { shownTexts(offers).containsAll(listOf("Tinted Lip Balm", "Hydrating Face Mist")) })
        allViews(offers).first { it.id == R.id.constraintlayout_gwp_product && shownTexts(it).contains("Tinted Lip Balm") }.performClick()
        val gifts = home.findViewById<RecyclerView>(R.id.recycler_view_gwp)
        assertTrue(waitFor { shownTexts(gifts).contains("Tinted Lip Balm") })
        // The chosen gift is listed at Rs. 0.0, and the total stays at 1047.
        assertTrue(shownTexts(gifts).contains("Rs. 0.0"))
        assertEquals("Total: Rs. 1047", text(home, R.id.textview_cart_total))
        assertFalse(home.findViewById<View>(R.id.button_choose_gift).isShown)
        allViews(gifts).first { it.id == R.id.image_view_gwp_delete }.performClick()
        // Deleting the gift empties the gift list and shows the choose-gift button again.
        assertTrue(waitFor { shownTexts(gifts).isEmpty() && home.findViewById<View>(R.id.button_choose_gift).isShown })
    }

    @Test
    fun aKitsSelectionOpensItsPageFromTheDialog() {
        val kit = ApiServer.shop!!.catalogue.product(101L)!!
        try {
            // Only the kit product is changed here, so the selection link appears on its line
            // alone.
            kit.sugar_type = 2
            val home = cartTab("selection@example.com", 10101L to 1)
            val list = home.findViewById<RecyclerView>(R.id.recycler_view_cart)
            allViews(list).first { it.id == R.id.text_view_selection }.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(shownTexts(dialog.window!!.decorView).contains("Change the selection of Velvet Matte Liquid Lipstick on its page?"))
            dialog.findViewById<View>(R.id.button_dialog_positive).performClick()
            // The positive button starts the kit's product page, with the kit's handle as an
            // extra, and closes the dialog.
            val next = shadowOf(home).nextStartedActivity
            assertEquals(kit.handle, next.getStringExtra(com.app.sugarcosmetics.constants.Constants.Bundle.Handle))
            assertFalse(dialog.isShowing)
        } finally {
            kit.sugar_type = 1
        }
    }
}
