/*
 * Drives the search screen against the test server: the landing page with trending terms, hot
 * picks and per-customer history, a search run by typing and pressing Done, the actions on a
 * result row, and the sort and filter flows that reorder or narrow the results. The search helper
 * waits until the first shown result title matches, so every later check sees loaded results. Rows
 * are found by the Results object stored in their tag and matched on product id, and titles lists
 * only title views that are currently shown, in layout order.
 */
package com.app.sugarcosmetics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.collection.ui.SortDialogFragment
import com.app.sugarcosmetics.collections.FiltersActivity
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ApiServer

/** The search screen against the server replacement: landing, results, a row's actions, filter and sort. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SearchTest {

    /**
     * JUnit builds a new instance for every test, so this start call runs before each test.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Opens the search screen directly, without going through home.
     */
    private fun open(): UpdateSearchScreenActivity =
        Robolectric.buildActivity(UpdateSearchScreenActivity::class.java, Intent(context, UpdateSearchScreenActivity::class.java)).setup().get()

    /** Types a term, presses Done and waits for the first result. */
    private fun search(screen: UpdateSearchScreenActivity, term: String, first: String) {
        val field = screen.findViewById<EditText>(R.id.editext_search)
        field.setText(term)
        // Sends the Done action to the field, so the search starts the way the keyboard's Done key
        // would start it.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The term is the assertion message, so a failure names the search that never showed the
        // expected first result.
        assertTrue(term, waitFor { titles(screen).firstOrNull() == first })
    }

    /**
     * Keeps only shown title views, so recycled or hidden rows do not add stale titles.
     */
    private fun titles(screen: UpdateSearchScreenActivity): List<String> =
        allViews(screen.findViewById<RecyclerView>(R.id.recycler_view_search))
            .filter { it.id == R.id.textview_title_search && it.isShown }.map { (it as TextView).text.toString() }

    /** A view of the result row of a product. */
    private fun inRow(screen: UpdateSearchScreenActivity, id: Int, productId: Long): View =
        allViews(screen.findViewById(R.id.recycler_view_search)).first { row ->
            row.id == R.id.row_search_result && (row.getTag(R.string.tag_result) as Results).id == productId
        }.let { row -> allViews(row).first { it.id == id } }

    @Test
    fun theLandingShowsTrendingTermsHotPicksAndTheCustomersHistory() {
        val customer = signIn(context, "isha@example.com")
        // Marks onboarding finished before home is built.
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // Taps the search item of home's menu, which must start the search screen; that intent is
        // then used to build the screen.
        shadowOf(home).clickMenuItem(R.id.navigation_search)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(UpdateSearchScreenActivity::class.java.name, started.component?.className)
        var screen = Robolectric.buildActivity(UpdateSearchScreenActivity::class.java, started).setup().get()
        assertTrue(waitFor { shownTexts(screen.window.decorView).containsAll(listOf("Kajal", "Matte lipstick", "Deep Black Kajal")) })

        search(screen, "kajal", "Deep Black Kajal")
        val key = "c${customer.id}"
        // The server keeps history per customer key, and this search must be stored as the only
        // entry.
        assertEquals(listOf("kajal"), ApiServer.shop!!.searches[key])
        // Opens the screen again so the landing is rebuilt and shows the saved history.
        screen = open()
        assertTrue(waitFor { shownTexts(screen.window.decorView).containsAll(listOf("Recent searches", "kajal")) })
        screen.findViewById<View>(R.id.textview_clear_history).performClick()
        // After clearing, the server must hold no history for the customer, and the term must no
        // longer be shown.
        assertTrue(waitFor { ApiServer.shop!!.searches[key] == null && "kajal" !in shownTexts(screen.window.decorView) })
    }

    @Test
    fun returningFromTheWishlistShowsTheLandingAgain() {
        val customer = signIn(context, "meera@example.com")
        // Seeds the history on the server, so the landing shows a recent search without a search
        // being run first.
        ApiServer.shop!!.searches["c${customer.id}"] = arrayListOf("kajal")
        val landing = listOf("Kajal", "Matte lipstick", "Deep Black Kajal", "Recent searches", "kajal")
        val screen = open()
        assertTrue(waitFor { shownTexts(screen.window.decorView).containsAll(landing) })
        screen.findViewById<View>(R.id.image_view_wishlist).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        // Returns an OK result with no data, as the wishlist screen would on coming back.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(waitFor { shownTexts(screen.window.decorView).containsAll(landing) })
        // Exactly one "kajal" in the history list shows that returning rebuilt the landing without
        // adding the entry twice.
        assertEquals(1, allViews(screen.findViewById(R.id.recycler_view_history)).count { it is TextView && it.text == "kajal" })
    }

    @Test
    fun aResultRowOpensItsProductAndItsHeartAndAddToCartWork() {
        val customer = signIn(context, "kavya@example.com")
        val key = "c${customer.id}"
        val screen = open()
        search(screen, "kajal", "Deep Black Kajal")

        // Tapping the row itself must start the product page for product 104.
        inRow(screen, R.id.row_search_result, 104).performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(ProductScreenActivity::class.java.name, page.component?.className)

        inRow(screen, R.id.image_view_wish_list, 104).performClick()
        // The heart on row 104 must wishlist that product for this customer on the server.
        assertTrue(waitFor { ApiServer.shop!!.isWishlisted(key, 104) })

        // The row's button must carry the add-to-cart label, and a tap must put one unit in the
        // customer's cart.
        val add = inRow(screen, R.id.button, 104) as TextView
        assertEquals(context.getString(R.string.title_add_to_cart_collection), add.text.toString())
        add.performClick()
        assertTrue(waitFor { ApiServer.shop!!.cart(key).lines.values.any { it.quantity == 1 } })
    }

    @Test
    fun aResultRowShowsItsRating() {
        val screen = open()
        search(screen, "kajal", "Deep Black Kajal")
        // The rating shows as the average, a tab, then the review count in brackets.
        assertEquals("4.5\t(340)", (inRow(screen, R.id.textViewProductRating, 104) as TextView).text.toString())
    }

    @Test
    fun theHeartOfAResultWithOneTagWishlistsThatProduct() {
        val customer = signIn(context, "gita@example.com")
        val key = "c${customer.id}"
        val screen = open()
        search(screen, "powder", "Loose Setting Powder")
        inRow(screen, R.id.image_view_wish_list, 107).performClick()
        // Only product 107 may be wishlisted; 109 stays out, so the heart acts on just its own
        // row's product.
        assertTrue(waitFor { ApiServer.shop!!.isWishlisted(key, 107) })
        assertFalse(ApiServer.shop!!.isWishlisted(key, 109))
    }

    @Test
    fun filterAndSortChangeTheResults() {
        val screen = open()
        search(screen, "lip", "Velvet Matte Liquid Lipstick")

        screen.findViewById<View>(R.id.button_sort).performClick()
        // The sort sheet is fetched through its static getInstance.
        val sheet = SortDialogFragment.getInstance()
        assertTrue(waitFor { sheet.isVisible })
        allViews(sheet.requireView()).first { it.id == R.id.textview_filter && (it as TextView).text == "Price: Low to High" }.performClick()
        // After "Price: Low to High" the sheet must close and the three lip results must appear in
        // this order.
        assertTrue(waitFor { !sheet.isAdded && titles(screen) == listOf("Tinted Lip Balm", "Crayon Lip Colour", "Velvet Matte Liquid Lipstick") })
        screen.findViewById<View>(R.id.button_sort).performClick()
        assertTrue(waitFor { SortDialogFragment.getInstance().isVisible })
        allViews(SortDialogFragment.getInstance().requireView()).first { it.id == R.id.textview_filter && (it as TextView).text == "Highest Rated" }.performClick()
        // Choosing "Highest Rated" must move the lip colour from second place to last.
        assertTrue(waitFor { titles(screen) == listOf("Tinted Lip Balm", "Velvet Matte Liquid Lipstick", "Crayon Lip Colour") })

        screen.findViewById<View>(R.id.button_filter).performClick()
        val request = shadowOf(screen).nextStartedActivityForResult
        // The filters screen is built from the intent that search started for a result, so the
        // result goes back to that same request.
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, request.intent).setup().get()
        val row = allViews(filters.window.decorView).first { it is ViewGroup && it.findViewById<TextView>(R.id.textview_filter)?.text == "Lipstick" }
        // Sets the checkbox's pressed state before the click, as a finger tap would leave it.
        row.findViewById<View>(R.id.checkbox_filter).apply { isPressed = true }.performClick()
        filters.findViewById<View>(R.id.button_apply_filters).performClick()
        // Hands the filters screen's result intent back to search as an OK result, as the system
        // would when the filters screen closes.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filters).resultIntent)
        // The Lipstick filter must leave only the two lipstick results, in the order shown.
        assertTrue(waitFor { titles(screen) == listOf("Velvet Matte Liquid Lipstick", "Crayon Lip Colour") })
    }
}
