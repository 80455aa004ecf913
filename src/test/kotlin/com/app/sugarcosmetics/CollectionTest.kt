/*
 * Robolectric tests that drive the collection screen against the ApiServer shop. Each test opens a
 * collection through a collection link and waits until a known product title is drawn. It then
 * clicks or touches views and checks one of four things: the adapter's order, the shop's wishlist
 * or cart, the next started activity, or the result intent of the filter screen. `collection` is
 * the common entry point for every test. `titles` reads the product titles straight from the
 * adapter's current list.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.collection.ui.CollectionAdapter
import app.collection.ui.SortDialogFragment
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.collections.FiltersActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ApiServer

/** The collection list against the server replacement: sort, the wishlist heart, bulk buy, every collection. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CollectionTest {

    /**
     * JUnit 4 builds a new instance for each test, so this runs before every test. Being declared
     * above `context`, it also runs before that field is set.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The collection screen as a collection link opens it, once its first product is listed. */
    private fun collection(handle: String, title: String): CollectionActivityV2 {
        // The handle becomes the last path segment of a collections link, and the intent data is
        // the only place the test names the collection.
        val intent = Intent(context, CollectionActivityV2::class.java).setData(Uri.parse("https://shopbrand.example/collections/$handle"))
        // setup() moves the activity through create, start and resume, so it is live before the
        // wait below begins.
        val screen = Robolectric.buildActivity(CollectionActivityV2::class.java, intent).setup().get()
        // The handle is the failure message, so a collection in the catalogue loop that never
        // shows its first title is named in the report.
        assertTrue(handle, waitFor { shownTexts(screen.window.decorView).contains(title) })
        return screen
    }

    /** The product titles of the list, top to bottom. */
    private fun titles(screen: CollectionActivityV2): List<String?>? =
        (screen.findViewById<RecyclerView>(R.id.recycler_view_collections).adapter as CollectionAdapter).currentList?.map { it.product_json?.title }

    /**
     * Sorting lips by price must put Tinted Lip Balm first, as the cheapest of the three, and the
     * sheet must leave the fragment manager.
     */
    @Test
    fun aTappedSortRowSortsTheListAndClosesTheSheet() {
        val screen = collection("lips", "Velvet Matte Liquid Lipstick")
        screen.findViewById<View>(R.id.button_sort).performClick()
        val sheet = SortDialogFragment.getInstance()
        assertTrue(waitFor { sheet.isVisible })
        // The id alone does not single out one sort option, so the row's text picks "Price: Low to
        // High".
        val row = allViews(sheet.requireView()).first { it.id == R.id.textview_filter && (it as TextView).text == "Price: Low to High" }
        row.performClick()
        // A false isAdded means the fragment was removed, not just hidden.
        assertTrue(waitFor { !sheet.isAdded })
        // The order comes from the adapter's currentList, so rows not laid out still count.
        assertTrue(waitFor { titles(screen) == listOf("Tinted Lip Balm", "Crayon Lip Colour", "Velvet Matte Liquid Lipstick") })
    }

    /**
     * Two clicks on product 104's heart must add it to the signed-in customer's wishlist on the
     * shop and then remove it.
     */
    @Test
    fun theHeartAddsTheProductToTheWishlistAndATapAgainRemovesIt() {
        val customer = signIn(context, "meera@example.com")
        val screen = collection("eyes", "Deep Black Kajal")
        // The shop keys a customer's wishlist and cart as "c" plus the id, e.g. id 7 gives "c7".
        val key = "c${customer.id}"
        // heart() searches the list again on each call, so it sees the row as it is currently
        // bound. Product 104 is found through the Result kept in the image's tag.
        fun heart() = allViews(screen.findViewById(R.id.recycler_view_collections))
            .first { it.id == R.id.image_view_wish_list && (it.getTag(R.string.tag_collection) as Result).id == 104L }
        heart().performClick()
        assertTrue(waitFor { ApiServer.shop!!.isWishlisted(key, 104) })
        // The bound Result must also report isWishlisted before the second click. This keeps the
        // list's own copy in step with the shop.
        assertTrue(waitFor { (heart().getTag(R.string.tag_collection) as Result).isWishlisted == true })
        heart().performClick()
        assertTrue(waitFor { !ApiServer.shop!!.isWishlisted(key, 104) })
    }

    /**
     * Bulk buy on skincare must put both products in the bag with exactly one unit each.
     */
    @Test
    fun bulkBuyAddsEverySelectedProductWithOneUnitAtLeast() {
        val customer = signIn(context, "neha@example.com")
        val screen = collection("skincare", "Hydrating Face Mist")
        val bar = screen.findViewById<View>(R.id.layout_bulk_buy)
        assertTrue(waitFor { bar.isShown })
        // Select all queues each product with quantity 0; the bag still gets one unit of each.
        screen.findViewById<View>(R.id.button_select_all).performClick()
        screen.findViewById<View>(R.id.button_add_bulk_buy).performClick()
        // The cart object is fetched once and its lines are polled. This relies on the shop
        // filling that same object as the request arrives.
        val cart = ApiServer.shop!!.cart("c${customer.id}")
        assertTrue(waitFor { cart.lines.size == 2 })
        assertEquals(listOf(1, 1), cart.lines.values.map { it.quantity })
    }

    /**
     * A real touch on a card's title must start ProductScreenActivity with that product's handle.
     */
    @Test
    fun aTapOnACardsTitleOpensItsProduct() {
        val screen = collection("eyes", "Deep Black Kajal")
        val title = allViews(screen.findViewById(R.id.recycler_view_collections))
            .first { it.id == R.id.textview_title_collection && (it as TextView).text == "Deep Black Kajal" }
        // getLocationInWindow gives the top-left corner, and adding half the size gives the
        // centre. E.g. a 200 by 40 title at (20, 300) is tapped at (120, 320).
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        val (x, y) = at[0] + title.width / 2f to at[1] + title.height / 2f
        val time = SystemClock.uptimeMillis()
        // Dispatching down and up through the decor view lets the touch reach whichever view sits
        // at that point, as a finger would, instead of clicking the title directly.
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The 50 ms gap between down and up keeps the gesture a tap, well under the long-press
        // timeout.
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // A click from a touch is posted to the main looper, so it is idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ProductScreenActivity::class.java.name, started.component?.className)
        assertEquals("deep-black-kajal", started.getStringExtra(Constants.Bundle.Handle))
    }

    /**
     * Unticking product 110 after select all must leave only product 109 in the bag.
     */
    @Test
    fun anUntickedBulkBuyProductStaysOutOfTheBag() {
        val customer = signIn(context, "rhea@example.com")
        val screen = collection("skincare", "Hydrating Face Mist")
        assertTrue(waitFor { screen.findViewById<View>(R.id.layout_bulk_buy).isShown })
        screen.findViewById<View>(R.id.button_select_all).performClick()
        val box = allViews(screen.findViewById(R.id.recycler_view_collections))
            .first { it.id == R.id.checkbox_bulk_buy && (it.getTag(R.string.tag_bulk_buy) as Result).id == 110L }
        // The box is marked pressed first, so a listener that checks isPressed treats the change
        // as made by the user.
        box.isPressed = true
        box.performClick()
        screen.findViewById<View>(R.id.button_add_bulk_buy).performClick()
        val cart = ApiServer.shop!!.cart("c${customer.id}")
        assertTrue(waitFor { cart.lines.isNotEmpty() })
        // The predicate never holds, so this waits the full 1000 ms. A late line for product 110
        // would have time to arrive before the exact check.
        waitFor(1000) { false }
        assertEquals(listOf(109L), cart.lines.values.map { it.productId })
    }

    /**
     * A lips card with one shown tag must show its nested tag list holding exactly that one item.
     */
    @Test
    fun aCardWithOneShownTagShowsThatTag() {
        val screen = collection("lips", "Tinted Lip Balm")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_collections)
        // tags() looks the card up again among the list's current children on each call, matching
        // it by its drawn title.
        fun tags() = (0 until list.childCount).map { list.getChildAt(it) }
            .first { "Tinted Lip Balm" in shownTexts(it) }.findViewById<RecyclerView>(R.id.recycler_view_tags)
        assertTrue(waitFor { tags().isShown && tags().adapter?.itemCount == 1 })
    }

    /**
     * Every catalogue collection must open and draw the title of its first product id. A missing
     * product or title fails at `!!`.
     */
    @Test
    fun everyCollectionOfTheCatalogueOpens() {
        for (c in ApiServer.shop!!.catalogue.collections.values) {
            val first = ApiServer.shop!!.catalogue.product(c.productIds.first())!!.title!!
            collection(c.handle, first)
        }
    }

    /**
     * Tapping the row of an unticked "Lipstick" value and applying must send back an empty product
     * type list.
     */
    @Test
    fun aTapOnTheRowOfAnUntickedFilterValueLeavesItUnticked() {
        val screen = collection("lips", "Velvet Matte Liquid Lipstick")
        screen.findViewById<View>(R.id.button_filter).performClick()
        // Robolectric only records started activities, so FiltersActivity is built here from the
        // recorded request intent.
        val request = shadowOf(screen).nextStartedActivityForResult
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, request.intent).setup().get()
        val row = allViews(filters.window.decorView).first { it is ViewGroup && it.findViewById<TextView>(R.id.textview_filter)?.text == "Lipstick" }
        val time = SystemClock.uptimeMillis()
        // Events sent straight to a view use that view's own coordinates, so (0, 0) is the corner
        // of the child row.
        row.findViewById<View>(R.id.child).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        row.findViewById<View>(R.id.child).dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        filters.findViewById<View>(R.id.button_apply_filters).performClick()
        // The result intent is read from the shadow after apply. An empty list shows the value
        // stayed unticked.
        assertEquals(listOf<String>(), shadowOf(filters).resultIntent.getStringArrayListExtra(Constants.Bundle.ProductTypeList))
    }
}
