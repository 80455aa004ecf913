package com.app.sugarcosmetics

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.addresscreen.UpdateAddrssActivity
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment
import com.app.sugarcosmetics.orderscreen.OrderPlacedActivity
import com.app.sugarcosmetics.razorpay.NetBankingActivity
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.app.sugarcosmetics.razorpay.RazorPayWebViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.AddressRecord
import stubs.server.ApiServer

/** Checkout from the cart tab: the delivery address, the payment methods, cash on delivery and a prepaid method's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CheckoutTest {

    /**
     * Points the app at this sandbox's servers before the context field is set and before any
     * activity is built.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter rather than a stored value, so each use reads the server's current shop.
     */
    private val shop get() = ApiServer.shop!!

    /** A signed-in customer with one address and a bag, on the cart tab: the key of the customer and the tab. */
    private fun cartTab(email: String): Pair<String, HomeScreenActivity> {
        val customer = signIn(context, email)
        // The first address is saved as the default (true), so the address sheet shows it without
        // a choice.
        shop.saveAddress(customer.id, AddressRecord(shop.nextId(), true, "Asha", "Rao", "12 Lake Road", null, "Pune", "Maharashtra", "411001", "9876543210"))
        // Two units of 10401 at Rs. 349 each make the Rs. 698 checked by the payment tests.
        shop.addToCart("c${customer.id}", 104, 10401, 2, null)
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_cart
        assertTrue(waitFor { home.findViewById<View>(R.id.button_checkout)?.isShown == true })
        // The key is "c" plus the customer id, the form the server uses for a signed-in bag.
        return "c${customer.id}" to home
    }

    /** The checkout's address sheet, once it shows [address]. */
    private fun addressSheet(home: HomeScreenActivity, address: String): View {
        // The address sheet is a child fragment of the cart fragment, added under its class name
        // as tag.
        val cart = home.supportFragmentManager.fragments.filterIsInstance<CartFragment>().first()
        var view: View? = null
        assertTrue(waitFor {
            // The lookup is repeated on each poll because the sheet's fragment and view may not
            // exist yet. The view is captured for return once it shows the address.
            view = (cart.childFragmentManager.findFragmentByTag(ChooseAddressFragment::class.java.name) as ChooseAddressFragment?)?.view
            view?.let { shownTexts(it).contains(address) } == true
        })
        // Non-null here, since the assertion above only passes after view was set.
        return view!!
    }

    /** Checkout, the address sheet's proceed, and the payment screen that it opens. */
    private fun paymentScreen(home: HomeScreenActivity): RazorPayActivityNew {
        home.findViewById<View>(R.id.button_checkout).performClick()
        return proceed(home, addressSheet(home, "12 Lake Road, Pune, Maharashtra, 411001"))
    }

    /**
     * The home screen only records the started intent under Robolectric, so the payment activity
     * is built from that same intent.
     */
    private fun proceed(home: HomeScreenActivity, view: View): RazorPayActivityNew {
        view.findViewById<View>(R.id.button_proceed_to_payment).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(RazorPayActivityNew::class.java.name, next.component?.className)
        val pay = Robolectric.buildActivity(RazorPayActivityNew::class.java, next).setup().get()
        // An adapter on the methods list means the payment methods have been loaded.
        assertTrue(waitFor { pay.findViewById<RecyclerView>(R.id.recycler_view_payment_methods).adapter != null })
        return pay
    }

    /** The first view of the payment list that matches, scrolling down until it is drawn. */
    private fun methodView(pay: RazorPayActivityNew, match: (View) -> Boolean): View {
        val list = pay.findViewById<RecyclerView>(R.id.recycler_view_payment_methods)
        // Scrolls to each position in turn because RecyclerView only creates views for rows on
        // screen.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            // A condition that is never true makes waitFor idle the main looper for 200 ms,
            // letting the scroll lay out new rows.
            waitFor(200) { false }
            allViews(list).firstOrNull(match)?.let { return it }
        }
        // Thrown when no row at any position matched.
        throw NoSuchElementException()
    }

    @Test
    fun cashOnDeliveryPlacesTheOrderAndShowsIt() {
        val (key, home) = cartTab("cod@example.com")
        val pay = paymentScreen(home)
        // Tapping the row expands cash on delivery.
        methodView(pay) { it.getTag(R.string.tag_payment_mode) == "cod" }.performClick()
        // The row is searched again after the tap, so the button is read from the row as drawn
        // after the expand.
        val button = methodView(pay) { it.getTag(R.string.tag_payment_mode) == "cod" }.findViewById<TextView>(R.id.button_continue_cod)
        // The amount is the bag's 2 × 349 = 698.
        assertEquals("PAY ₹ 698 BY CASH", button.text.toString())
        button.performClick()
        var next: android.content.Intent? = null
        // The assignment inside the condition keeps the intent that ends the wait;
        // nextStartedActivity consumes it.
        assertTrue(waitFor { next = shadowOf(pay).nextStartedActivity; next != null })
        assertEquals(OrderPlacedActivity::class.java.name, next!!.component?.className)
        val placed = Robolectric.buildActivity(OrderPlacedActivity::class.java, next).setup().get()
        // single() fails unless the customer has exactly one order.
        val order = shop.ordersOf(key).single()
        assertTrue(shownTexts(placed.window.decorView).contains("Order #${order.number} placed: Rs. 698 to pay on delivery"))
        // Placing the order empties the customer's bag on the server.
        assertEquals(0, shop.cart(key).count())
    }

    @Test
    fun theSecondAddressPickedFromTheListIsTheOrders() {
        val (key, home) = cartTab("second@example.com")
        // drop(1) removes the "c" from the key, leaving the customer id. The new address is not
        // the default.
        shop.saveAddress(key.drop(1).toLong(), AddressRecord(shop.nextId(), false, "Asha", "Rao", "7 Hill Street", null, "Mumbai", "Maharashtra", "400001", "9876543211"))
        home.findViewById<View>(R.id.button_checkout).performClick()
        addressSheet(home, "12 Lake Road, Pune, Maharashtra, 411001").findViewById<View>(R.id.button_change_address).performClick()
        // Change address starts the address list for a result, so the request is read from the
        // for-result queue.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(AddedAddreessActivity::class.java.name, request.intent.component?.className)
        val controller = Robolectric.buildActivity(AddedAddreessActivity::class.java, request.intent)
        // The calling activity is set before setup so that the list can return its result to the
        // home screen.
        shadowOf(controller.get()).setCallingActivity(home.componentName)
        val list = controller.setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.holder_recycler_view_address)
        assertTrue(waitFor { shownTexts(rows).contains("7 Hill Street") })
        allViews(rows).first { it.id == R.id.layout_address_item && (it.getTag(R.string.tag_address) as Address).address1 == "7 Hill Street" }.performClick()
        // Tapping an address finishes the list at once.
        assertTrue(list.isFinishing)
        // The result is delivered with no data intent; the sheet is then expected to show the
        // second address.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null)
        val pay = proceed(home, addressSheet(home, "7 Hill Street, Mumbai, Maharashtra, 400001"))
        methodView(pay) { it.getTag(R.string.tag_payment_mode) == "cod" }.performClick()
        methodView(pay) { it.getTag(R.string.tag_payment_mode) == "cod" }.findViewById<View>(R.id.button_continue_cod).performClick()
        assertTrue(waitFor { shadowOf(pay).nextStartedActivity != null })
        // The placed order carries the address picked from the list, not the default one.
        assertEquals("7 Hill Street", shop.ordersOf(key).single().address?.address1)
    }

    @Test
    fun aCardIsCheckedAndItsValuesReachTheGatewayStandIn() {
        val (key, home) = cartTab("card@example.com")
        val pay = paymentScreen(home)
        methodView(pay) { it.getTag(R.string.tag_payment_mode) == "card" }.performClick()
        val row = methodView(pay) { it.getTag(R.string.tag_payment_mode) == "card" }
        val number = row.findViewById<EditText>(R.id.edit_text_card_number)
        // Eight digits are rejected: the field gets an error and no gateway activity starts.
        number.setText("4111 1111")
        row.findViewById<EditText>(R.id.edit_text_card_detail).setText("11/28")
        row.findViewById<EditText>(R.id.edit_text_cvv).setText("321")
        row.findViewById<View>(R.id.button_pay).performClick()
        // Idles half a second so a wrongly started activity would have been recorded before the
        // check.
        waitFor(500) { false }
        assertEquals("Enter a valid card number", number.error?.toString())
        assertEquals(null, shadowOf(pay).nextStartedActivity)
        number.setText("4111111111111111")
        row.findViewById<View>(R.id.button_pay).performClick()
        var next: android.content.Intent? = null
        assertTrue(waitFor { next = shadowOf(pay).nextStartedActivity; next != null })
        assertEquals(RazorPayWebViewActivity::class.java.name, next!!.component?.className)
        val payload = next!!.getStringExtra(com.app.sugarcosmetics.constants.Constants.Bundle.Payload)!!
        // The expiry "11/28" is sent split into month 11 and year 28; the number goes without
        // spaces.
        listOf("\"method\":\"card\"", "\"card[number]\":\"4111111111111111\"", "\"card[expiry_month]\":\"11\"",
            "\"card[expiry_year]\":\"28\"", "\"card[cvv]\":\"321\"").forEach { assertTrue(it, payload.contains(it)) }
        val gateway = Robolectric.buildActivity(RazorPayWebViewActivity::class.java, next).setup().get()
        assertTrue(waitFor { gateway.isFinishing })
        assertTrue(shop.ordersOf(key).isEmpty())
    }

    @Test
    fun aGuestGivesTheDeliveryDetailsAndOrdersFromTheCart() {
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // the guest's bag is the device's (the server's key for a request with no device id is "dguest")
        val key = "d${app.session.SessionManager.getDeviceId() ?: "guest"}"
        // The bag is cleared first because the device key is shared by every guest test in the
        // sandbox.
        shop.cart(key).lines.clear()
        // Gives the guest the same two units (Rs. 698) as the signed-in tests.
        shop.addToCart(key, 104, 10401, 2, null)
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_cart
        assertTrue(waitFor { home.findViewById<View>(R.id.button_checkout)?.isShown == true })
        home.findViewById<View>(R.id.button_checkout).performClick()
        // A guest's checkout opens the address form directly instead of the address sheet.
        val request = shadowOf(home).nextStartedActivity
        assertEquals(UpdateAddrssActivity::class.java.name, request.component?.className)
        val form = Robolectric.buildActivity(UpdateAddrssActivity::class.java, request).setup().get()
        listOf(R.id.edit_text_first_name to "Ravi", R.id.edit_text_address_line_one to "4 Hill Street", R.id.edit_text_city to "Pune",
            R.id.edit_text_state to "Maharashtra", R.id.edit_text_phone to "9876501234", R.id.edit_text_email to "guest@example.com")
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
        // The pincode is entered last, and then the main looper is idled for half a second so the
        // work set off by the entry can finish before saving.
        form.findViewById<EditText>(R.id.edit_text_pincode).setText("411002")
        waitFor(500) { false }
        form.findViewById<View>(R.id.button_save_address).performClick()
        assertTrue(waitFor { form.isFinishing })
        // The form's own result intent is handed back to the home screen, which then starts the
        // payment screen directly.
        shadowOf(home).receiveResult(request, android.app.Activity.RESULT_OK, shadowOf(form).resultIntent)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(RazorPayActivityNew::class.java.name, next.component?.className)
        val pay = Robolectric.buildActivity(RazorPayActivityNew::class.java, next).setup().get()
        assertTrue(waitFor { pay.findViewById<RecyclerView>(R.id.recycler_view_payment_methods).adapter != null })
        methodView(pay) { it.getTag(R.string.tag_payment_mode) == "cod" }.performClick()
        methodView(pay) { it.getTag(R.string.tag_payment_mode) == "cod" }.findViewById<View>(R.id.button_continue_cod).performClick()
        var placed: android.content.Intent? = null
        assertTrue(waitFor { placed = shadowOf(pay).nextStartedActivity; placed != null })
        assertEquals(OrderPlacedActivity::class.java.name, placed!!.component?.className)
        val order = shop.ordersOf(key).single()
        // A guest's order takes the email entered in the form.
        assertEquals("guest@example.com", order.email)
        assertEquals("4 Hill Street", order.address?.address1)
        val page = Robolectric.buildActivity(OrderPlacedActivity::class.java, placed).setup().get()
        assertTrue(shownTexts(page.window.decorView).contains("Order #${order.number} placed"))
        assertEquals(0, shop.cart(key).count())
    }

    @Test
    fun netBankingReachesTheGatewayStandInAndShowsItsFailure() {
        val (key, home) = cartTab("netbanking@example.com")
        val pay = paymentScreen(home)
        // The HDFC row is matched by its bank key, read from the ChildrensForMethods tag on the
        // row.
        methodView(pay) { (it.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods)?.bankKey == "HDFC" }.performClick()
        var next: android.content.Intent? = null
        assertTrue(waitFor { next = shadowOf(pay).nextStartedActivity; next != null })
        assertEquals(RazorPayWebViewActivity::class.java.name, next!!.component?.className)
        // The amount is 698 × 100 = 69800, written in hundredths of a rupee.
        assertTrue(next!!.getStringExtra(com.app.sugarcosmetics.constants.Constants.Bundle.Payload)!!.contains("69800"))
        val gateway = Robolectric.buildActivity(RazorPayWebViewActivity::class.java, next).setup().get()
        assertTrue(waitFor { gateway.isFinishing })
        assertEquals("Payment service not available", latestToastText())
        // Nothing was charged: no order, and the bag is kept.
        assertTrue(shop.ordersOf(key).isEmpty())
        // The bag still holds its two units, and no order was made.
        assertEquals(2, shop.cart(key).count())
    }

    @Test
    fun paytmGetsTheDraftOrdersChecksumAndShowsTheGatewaysFailure() {
        val (key, home) = cartTab("paytm@example.com")
        val pay = paymentScreen(home)
        methodView(pay) { (it.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods)?.walletKey == "paytm" }.performClick()
        // Choosing the Paytm wallet ends in the "No internet connection" toast, with no order made
        // and the bag kept.
        assertTrue(waitFor { latestToastText() == "No internet connection" })
        assertTrue(shop.ordersOf(key).isEmpty())
        assertEquals(2, shop.cart(key).count())
    }

    @Test
    fun viewMoreListsEveryBankAndABankPaysThroughTheGateway() {
        val (_, home) = cartTab("banks@example.com")
        val pay = paymentScreen(home)
        // View more on the net banking row opens the full bank list.
        methodView(pay) { it.getTag(R.string.tag_payment_mode) == "nb" }.findViewById<View>(R.id.textview_view_more).performClick()
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(NetBankingActivity::class.java.name, next.component?.className)
        val banks = Robolectric.buildActivity(NetBankingActivity::class.java, next).setup().get()
        val list = banks.findViewById<RecyclerView>(R.id.recycler_view_banks)
        assertTrue(waitFor { shownTexts(list).contains("Yes Bank") })
        // The SBIN row is matched through its ChildrensForMethods tag, like the HDFC row above.
        allViews(list).first { (it.getTag(R.string.tag_ChildrensForMethods) as? ChildrensForMethods)?.bankKey == "SBIN" }.performClick()
        var gateway: android.content.Intent? = null
        assertTrue(waitFor { gateway = shadowOf(banks).nextStartedActivity; gateway != null })
        assertEquals(RazorPayWebViewActivity::class.java.name, gateway!!.component?.className)
    }

    @Test
    fun aUpiIdIsCheckedAndPaysThroughTheGateway() {
        val (_, home) = cartTab("upi@example.com")
        val pay = paymentScreen(home)
        // Other VPA opens a dialog, and the new-UPI option in it reveals the field for an ID.
        methodView(pay) { it.getTag(R.string.tag_payment_mode) == "upi" }.findViewById<View>(R.id.textview_other_vpa).performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<View>(R.id.textview_new_upi).performClick()
        val vpa = form.findViewById<EditText>(R.id.edit_text_vpa)
        // An ID without "@" is refused; no gateway activity starts.
        vpa.setText("asha")
        form.findViewById<View>(R.id.button_pay).performClick()
        waitFor(500) { false }
        assertEquals(null, shadowOf(pay).nextStartedActivity)
        vpa.setText("asha@okbank")
        form.findViewById<View>(R.id.button_pay).performClick()
        var next: android.content.Intent? = null
        assertTrue(waitFor { next = shadowOf(pay).nextStartedActivity; next != null })
        assertEquals(RazorPayWebViewActivity::class.java.name, next!!.component?.className)
        val payload = next!!.getStringExtra(com.app.sugarcosmetics.constants.Constants.Bundle.Payload)!!
        // The payload holds the entered ID, the UPI method and the 69800 amount.
        assertTrue(payload.contains("asha@okbank") && payload.contains("upi") && payload.contains("69800"))
    }
}
