/*
 * Drives the product page through Robolectric against the test server, once opened from a handle
 * extra and once from a web link, and checks that its price and title appear, that add to cart
 * raises the page's cart badge, and that notify me records a request for the signed-in customer.
 * The page helper opens the page only once its title is on screen, so the checks that follow see
 * loaded content.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.ApiServer

/** The product page against the server replacement: opened by handle or by link, its add to cart and its notify me. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ProductTest {

    /**
     * JUnit builds a new instance for each test method, so this start call runs before every test.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Returns the page only after the given title is among the shown texts, and fails the test if
     * it never appears.
     */
    private fun page(handle: String, title: String): ProductScreenActivity {
        val intent = Intent(context, ProductScreenActivity::class.java).putExtra(Constants.Bundle.Handle, handle)
        val page = Robolectric.buildActivity(ProductScreenActivity::class.java, intent).setup().get()
        assertTrue(waitFor { shownTexts(page.window.decorView).contains(title) })
        return page
    }

    /**
     * Fails at once if the button is not visible, so a click on a hidden view cannot pass
     * unnoticed.
     */
    private fun button(page: ProductScreenActivity, id: Int): View = page.findViewById<View>(id).also { assertTrue(it.isShown) }

    @Test
    fun addToCartCountsOnThePagesCartBadge() {
        // The cart badge and the notify request both need a signed-in customer, so each of these
        // tests signs in first.
        signIn(context, "kiran@example.com")
        val page = page("deep-black-kajal", "Deep Black Kajal")
        assertTrue(shownTexts(page.window.decorView).contains("₹349"))
        button(page, R.id.button_add_to_cart).performClick()
        val badge = page.findViewById<TextView>(R.id.cart_badge)
        assertTrue(waitFor { badge.isShown && badge.text == "1" })
    }

    @Test
    fun notifyMeSubscribesTheSignedInCustomerToTheSoldOutProduct() {
        signIn(context, "lata@example.com")
        val page = page("pore-blur-primer", "Pore Blur Primer")
        button(page, R.id.button_notify_me).performClick()
        // Passes only once the server has recorded a pair of product 108 and the signed-in
        // customer's email.
        assertTrue(waitFor { ApiServer.shop!!.notifyRequests.contains(108L to "lata@example.com") })
    }

    @Test
    fun aLinkToAProductOpensItsPage() {
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://shopbrand.example/products/hydrating-face-mist"))
        // setClass keeps the VIEW action and the link's URI but aims the intent at the page, so
        // the page must find the product from the link path, with no handle extra.
        val page = Robolectric.buildActivity(ProductScreenActivity::class.java, link.setClass(context, ProductScreenActivity::class.java)).setup().get()
        assertTrue(waitFor { shownTexts(page.window.decorView).contains("Hydrating Face Mist") })
    }
}
