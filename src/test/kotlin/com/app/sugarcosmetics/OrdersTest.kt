/*
 * Drives the orders list and an order's detail screen in Robolectric against the stub shop server.
 * Each test places one cash-on-delivery order for a fresh customer, may change that order's record
 * on the server, and then opens the screens the way a user reaches them. The tests click through
 * rows, buttons and dialogs and check what is started or changed. `ordersList`, `detail` and
 * `next` chain the screens: the list must show the order's number before a row is tapped, and each
 * started intent is consumed and rebuilt into a running activity. Order status and reviews are
 * read straight from the shared `ApiServer.shop` records, so server-side effects are asserted
 * without going through the UI.
 */
package com.app.sugarcosmetics

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.common.CommonWebViewActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity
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
import stubs.server.OrderRecord
import java.time.Duration

/** The orders list and an order's detail against the server replacement: open, track, cancel, rate. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class OrdersTest {

    /**
     * JUnit builds a new instance for each test, so the server is started before every test, and
     * before the property initialisers below run.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so `ApiServer.shop` is read again on each use; it throws if the server has
     * not set a shop.
     */
    private val shop get() = ApiServer.shop!!

    /** A signed-in customer with one cash-on-delivery order of the lipstick's first shade. */
    private fun placeOrder(email: String): OrderRecord {
        // The cart is keyed as "c" plus the customer id. Product 101 with variant 10101 and
        // quantity 1 is the single line that the order is built from.
        val customer = signIn(context, email)
        shop.addToCart("c${customer.id}", 101L, 10101L, 1, null)
        return shop.placeOrder("c${customer.id}", customer, email, "cash_on_delivery", false, null)
    }

    /** The orders list as the account tab opens it (NavigationHelper.openOrders), with the order's row shown. */
    private fun ordersList(order: OrderRecord): OrderScreenActivity {
        // `setup()` takes the activity through create, start and resume, so the list starts
        // loading as soon as it is built.
        val list = Robolectric.buildActivity(OrderScreenActivity::class.java, Intent(context, OrderScreenActivity::class.java)).setup().get()
        // The tests rely on the row showing "#number" before they tap it; a row still loading
        // would make `row()` return nothing useful.
        assertTrue(waitFor { shownTexts(list.window.decorView).contains("#${order.number}") })
        // This lets the guard's second run out here, so the caller's first tap on the row is not
        // swallowed.
        pass()
        return list
    }

    /** Lets a second of the app's clock pass: the list ignores a tap within a second of the last. */
    private fun pass() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /**
     * This takes the oldest started intent not yet read from `from`, asserts its target class, and
     * builds the activity from that same intent so that its extras reach it.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Each test signs in with its own address and places a single order, so the first laid-out
     * child is the row under test.
     */
    private fun row(list: OrderScreenActivity): View = list.findViewById<RecyclerView>(R.id.recycler_view_orders).getChildAt(0)

    /**
     * The detail is taken as loaded once its header reads "ORDER NUMBER #" followed by the order's
     * number.
     */
    private fun detail(order: OrderRecord): OrderDetailActivity {
        val list = ordersList(order)
        row(list).performClick()
        val detail = next(list, OrderDetailActivity::class.java)
        assertTrue(waitFor { shownTexts(detail.window.decorView).contains("ORDER NUMBER #${order.number}") })
        return detail
    }

    /** Clicks the shown view of the latest dialog whose text is the given one. */
    private fun clickInDialog(text: String) {
        // The search runs from the newest dialog back, and only dialogs still showing count. This
        // keeps a dismissed earlier step that had the same text from being picked.
        var dialog: Dialog? = null
        assertTrue(waitFor {
            dialog = ShadowDialog.getShownDialogs().lastOrNull { d ->
                d.isShowing && allViews(d.window!!.decorView).any { it is TextView && it.text.toString() == text }
            }
            dialog != null
        })
        // The `isShown` filter skips hidden copies of the text inside the chosen dialog. The click
        // goes to the first visible one.
        allViews(dialog!!.window!!.decorView).first { it is TextView && it.text.toString() == text && it.isShown }.performClick()
        // The condition is always false, so this only lets the wait run out, giving the click's
        // effects time before the next dialog is looked for.
        waitFor(500) { false }
    }

    @Test
    fun aRowAndItsViewDetailsOpenTheOrdersDetail() {
        val order = placeOrder("orders1@example.com")
        val list = ordersList(order)
        row(list).performClick()
        val detail = next(list, OrderDetailActivity::class.java)
        val texts = shownTexts(detail.window.decorView)
        assertTrue(texts.contains("ORDER NUMBER #${order.number}"))
        // The price is built from the app's rupee string resource followed by 799, the price of
        // the ordered shade.
        assertTrue(texts.contains(context.getString(R.string.rupee_symbol) + "799"))
        assertTrue(texts.contains("Preparing to pack"))
        // The button is found first, a second passes, and only then is it clicked. The row was
        // tapped just before, and a second tap inside a second would be ignored.
        row(list).findViewById<View>(R.id.button_view_details).also { pass() }.performClick()
        next(list, OrderDetailActivity::class.java)
    }

    @Test
    @Config(qualifiers = "fr-w400dp-h1600dp")
    fun aRowOpensTheOrdersDetailOnAFrenchDevice() {
        // With the fr qualifier the screens load French resources; the test only checks that the
        // row still opens the detail.
        val order = placeOrder("orders-fr@example.com")
        val list = ordersList(order)
        row(list).performClick()
        next(list, OrderDetailActivity::class.java)
    }

    @Test
    fun aDeliveredOrdersTrackOrderOpensItsTrackingPage() {
        val order = placeOrder("orders2@example.com")
        // The status is set on the server record before the list loads, so the list receives it as
        // a delivered order.
        order.status = "delivered"
        val list = ordersList(order)
        val track = row(list).findViewById<View>(R.id.button_track_order)
        assertTrue(track.isShown)
        track.performClick()
        val page = shadowOf(list).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, page.component?.className)
        // The tracking address is built from the order number and is carried as the `url` of a
        // `Menu` parcelable extra.
        assertEquals("https://track.example/${order.number}", page.getParcelableExtra<Menu>(Constants.Intent.Menu)?.url)
    }

    @Test
    fun cancellingWithAReasonCancelsTheOrderAndTheListShowsIt() {
        val order = placeOrder("orders3@example.com")
        val detail = detail(order)
        // Cancelling takes three dialogs in a fixed order: the confirmation, then a reason, then a
        // final yes.
        detail.findViewById<View>(R.id.textview_cancel_order).performClick()
        clickInDialog("Proceed To Cancel")
        clickInDialog("Found a better price")
        clickInDialog("Yes, please cancel")
        // `order` is the server's own record, so the cancellation is seen here once the server
        // handles the request.
        assertTrue(waitFor { order.status == "cancelled" })
        assertTrue(waitFor { !detail.findViewById<View>(R.id.textview_cancel_order).isShown })
        // A new list instance fetches again, so "Cancelled" comes from the server and not from
        // state left on the detail screen.
        val list = ordersList(order)
        assertTrue(waitFor { shownTexts(list.window.decorView).contains("Cancelled") })
    }

    @Test
    fun cancellingAnOrderDeliveredMeanwhileIsRefusedWithItsMessage() {
        val order = placeOrder("orders4@example.com")
        val detail = detail(order)
        // The status changes only after the detail has loaded as undelivered, so the cancel link
        // is still offered and the refusal has to come from the server.
        order.status = "delivered"
        detail.findViewById<View>(R.id.textview_cancel_order).performClick()
        val message = "Order #${order.number} is delivered and can no longer be cancelled"
        assertTrue(waitFor { ShadowDialog.getShownDialogs().any { d -> d.isShowing && shownTexts(d.window!!.decorView).contains(message) } })
        // The refused request leaves the record's status as it was.
        assertEquals("delivered", order.status)
    }

    @Test
    fun ratingAnOrderedProductPostsTheReview() {
        val order = placeOrder("orders5@example.com")
        order.status = "delivered"
        val detail = detail(order)
        val bar = allViews(detail.window.decorView).first { it is RatingBar && it.id == R.id.ratingBar } as RatingBar
        bar.rating = 4f
        // The listener is called directly with fromUser true, as a touch would report it; setting
        // `rating` alone is not treated as a user's choice.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 4f, true)
        var sheet: Dialog? = null
        // The latest dialog is kept in `sheet` once it holds the submit button, which marks it as
        // the review sheet.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.also { sheet = it }?.findViewById<View>(R.id.button_submit_review) != null })
        sheet!!.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        sheet!!.findViewById<View>(R.id.button_submit_review).performClick()
        // The review must be stored against product 101 and this order's customer key, with the
        // rating given as the integer 4.
        assertTrue(waitFor { shop.reviews.any { it.productId == 101L && it.customerKey == order.customerKey && it.rating == 4 } })
    }

    @Test
    fun aReviewPostedFromAnOrderedLineOffersItForEditing() {
        val order = placeOrder("orders9@example.com")
        order.status = "delivered"
        val detail = detail(order)
        val bar = allViews(detail.window.decorView).first { it is RatingBar && it.id == R.id.ratingBar } as RatingBar
        bar.rating = 5f
        bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
        var sheet: Dialog? = null
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.also { sheet = it }?.findViewById<View>(R.id.button_submit_review) != null })
        sheet!!.findViewById<RatingBar>(R.id.rating_bar).rating = 5f
        sheet!!.findViewById<View>(R.id.button_submit_review).performClick()
        // After a review is submitted from the line, the detail shows the "tell us more" entry for
        // editing it.
        assertTrue(waitFor { allViews(detail.window.decorView).any { it.id == R.id.textview_tell_us_more && it.isShown } })
    }

    @Test
    fun aDeliveredOrdersReviewedLineOpensItsReviewForEditing() {
        val order = placeOrder("orders7@example.com")
        order.status = "delivered"
        // A two-star review titled "Too dry" for variant 10101 is seeded before the detail loads,
        // so the line opens already reviewed.
        val r = shop.review(101L, order.customerKey, 2, "Too dry", null, listOf(10101L), null, "Asha", null, emptyList())
        val edit = allViews(detail(order).window.decorView).first { it.id == R.id.textview_tell_us_more }
        assertTrue(edit.isShown)
        edit.performClick()
        var sheet: Dialog? = null
        // The sheet counts as open for editing once its title field is prefilled from the stored
        // review.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.also { sheet = it }?.findViewById<EditText>(R.id.edit_text_title)?.text.toString() == "Too dry" })
        sheet!!.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        sheet!!.findViewById<EditText>(R.id.edit_text_title).setText("Better after a week")
        sheet!!.findViewById<View>(R.id.button_submit_review).performClick()
        // The stored review object `r` is updated in place, which is why its fields are polled
        // here instead of a new entry.
        assertTrue(waitFor { r.rating == 4 && r.title == "Better after a week" })
    }

    @Test
    fun aCameraReturningNoPhotoLeavesTheReviewToEdit() {
        val order = placeOrder("orders8@example.com")
        order.status = "delivered"
        val r = shop.review(101L, order.customerKey, 2, "Too dry", null, listOf(10101L), null, "Asha", null, emptyList())
        // Granting the camera permission up front lets the add-photo choice start the camera with
        // no permission prompt.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(android.Manifest.permission.CAMERA)
        val detail = detail(order)
        allViews(detail.window.decorView).first { it.id == R.id.textview_tell_us_more }.performClick()
        var sheet: Dialog? = null
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.also { sheet = it }?.findViewById<EditText>(R.id.edit_text_title)?.text.toString() == "Too dry" })
        allViews(sheet!!.window!!.decorView).first { it.id == R.id.image_button_add_photo }.performClick()
        clickInDialog("Camera")
        val camera = shadowOf(detail).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera reports success but returns null data, so no photo comes back. The sheet must
        // stay open and editable.
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null)
        sheet!!.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        sheet!!.findViewById<View>(R.id.button_submit_review).performClick()
        assertTrue(waitFor { r.rating == 4 })
    }

    @Test
    fun buyAgainOnTheOrdersPageOpensTheShop() {
        val detail = detail(placeOrder("orders6@example.com"))
        val buyAgain = allViews(detail.window.decorView).first { it.id == R.id.textview_buy_again }
        assertEquals(2131362724, buyAgain.id)
        // A second passes before the tap, in the same way as the row taps on the list.
        pass()
        buyAgain.performClick()
        val home = shadowOf(detail).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, home.component?.className)
        // The home screen is told which screen to show through the ActivityName extra.
        assertEquals(Constants.Activity.HomeScreenActivity, home.getStringExtra(Constants.Activity.ActivityName))
    }
}
