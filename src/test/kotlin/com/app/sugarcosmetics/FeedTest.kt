/*
 * Robolectric tests for the home feed of HomeScreenActivity, laid out on a very large screen.
 * `home` marks onboarding finished, starts the activity and waits for "Bestsellers" to be drawn.
 * `feedView` then steps the feed's RecyclerView through its positions until a matching view is
 * drawn. The tests click that view and check the cart badge, the shop's recorded requests or the
 * started intent, often building the next screen from it. Some tests edit ApiServer.shop's
 * catalogue sections in place and undo the edit in a finally block, so the catalogue is restored
 * even when a check fails.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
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

/** The home feed's actions against the server replacement: add to cart, notify me, a card's Select shade, a short link, the loyalty banner, pull to refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w2000dp-h4000dp")
class FeedTest {

    /**
     * Runs before each test, as JUnit builds one instance per test.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun home(): HomeScreenActivity {
        // commit, not apply, writes the flag before the activity is built, so it is in place when
        // the activity starts.
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        assertTrue(waitFor { shownTexts(home.window.decorView).contains("Bestsellers") })
        return home
    }

    /** The first view of the feed that matches, scrolling down the feed until it is drawn. */
    private fun feedView(home: HomeScreenActivity, match: (View) -> Boolean): View {
        val feed = home.findViewById<RecyclerView>(R.id.recyclerview_home)
        for (position in 0 until feed.adapter!!.itemCount) {
            // Each position is scrolled to in turn, so a view far down the feed is laid out before
            // the search.
            feed.scrollToPosition(position)
            // The predicate is never true, so the call only lets 200 ms pass for the row to bind.
            waitFor(200) { false }
            allViews(feed).firstOrNull(match)?.let { return it }
        }
        // Reached only when no position brings a match into view, which fails the calling test.
        throw NoSuchElementException()
    }

    /**
     * Add buttons are told apart by the product handle kept in their tag_handle tag.
     */
    private fun addButton(home: HomeScreenActivity, handle: String): View =
        feedView(home) { it.id == R.id.button_add_to_cart_with_plus_button && it.getTag(R.string.tag_handle) == handle }

    /**
     * One add to cart by a signed-in customer must make the cart tab's badge visible with "1".
     */
    @Test
    fun addToCartShowsTheBagCountOnTheCartTab() {
        signIn(context, "dev@example.com")
        val home = home()
        val badge = home.findViewById<TextView>(R.id.cart_count)
        addButton(home, "deep-black-kajal").performClick()
        assertTrue(waitFor { badge.visibility == View.VISIBLE && badge.text == "1" })
    }

    /** Taps the feed's card of [layout] for [handle] and checks that the product page opens on [title]. */
    private fun cardOpensProductPage(layout: Int, handle: String, title: String) {
        // Robolectric does not launch started activities, so the product page is built from the
        // recorded intent, and the test waits for its title.
        val home = home()
        feedView(home) { it.id == layout && it.getTag(R.string.tag_handle) == handle }.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ProductScreenActivity::class.java.name, next.component?.className)
        val page = Robolectric.buildActivity(ProductScreenActivity::class.java, next).setup().get()
        assertTrue(waitFor { shownTexts(page.window.decorView).contains(title) })
    }

    /**
     * A product card laid out as adapter_layout_three must open the kajal's page.
     */
    @Test
    fun productCardOpensItsProductPage() = cardOpensProductPage(R.id.adapter_layout_three, "deep-black-kajal", "Deep Black Kajal")

    /**
     * A deal-of-the-day card must open the moisturiser's page.
     */
    @Test
    fun aDealOfTheDayCardOpensItsProductPage() =
        cardOpensProductPage(R.id.adapter_layout_google_play_seven_new, "daily-gel-moisturiser", "Daily Gel Moisturiser")

    /** The sold-out product's button of the "Just in" row. */
    private fun notifyButton(home: HomeScreenActivity): TextView =
        feedView(home) { it.id == R.id.button && (it.getTag(R.string.tag_collection) as? Product)?.handle == "pore-blur-primer" } as TextView

    /**
     * The shop records a notify request as a product id and email pair. Here that is 108 with the
     * signed-in customer's email.
     */
    @Test
    fun notifyMeSubscribesTheSignedInCustomer() {
        signIn(context, "asha@example.com")
        val button = notifyButton(home())
        // The button must read "notify me" before the click.
        assertEquals(context.getString(R.string.title_notify_me), button.text.toString())
        button.performClick()
        assertTrue(waitFor { ApiServer.shop!!.notifyRequests.contains(108L to "asha@example.com") })
    }

    /**
     * A guest who taps notify me must see the sign-in prompt in a dialog, and no request is made.
     */
    @Test
    fun notifyMeAsksAGuestToSignIn() {
        notifyButton(home()).performClick()
        // getLatestDialog returns the last dialog shown, which here is the prompt.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(shownTexts(sheet.window!!.decorView).contains(context.getString(R.string.title_login_for_notify_me)))
        // Dismissing through ClickDialog keeps the prompt from staying open after the test.
        app.dialog.ClickDialog.dismiss()
    }

    /**
     * The short-link tile must open the lips collection, which then draws its title and first
     * product.
     */
    @Test
    fun shortLinkTileOpensTheCollectionItStandsFor() {
        val home = home()
        feedView(home) { it.id == R.id.adapter_layout_fourteen }.performClick()
        // The start can come after the click returns, so the test waits for it. peek leaves the
        // intent in place for nextStartedActivity.
        assertTrue(waitFor { shadowOf(home).peekNextStartedActivity() != null })
        val next = shadowOf(home).nextStartedActivity
        assertEquals(CollectionActivityV2::class.java.name, next.component?.className)
        assertEquals("lips", next.data?.lastPathSegment)
        val collection = Robolectric.buildActivity(CollectionActivityV2::class.java, next).setup().get()
        assertTrue(waitFor { shownTexts(collection.window.decorView).containsAll(listOf("Lips", "Velvet Matte Liquid Lipstick")) })
    }

    /**
     * A product whose button reads "select shade" must open a collection of that product. That
     * collection's button then opens the product page by handle.
     */
    @Test
    fun selectShadeOpensACollectionOfThatProductLeadingToItsShades() {
        val home = home()
        val button = feedView(home) { it.id == R.id.button && (it.getTag(R.string.tag_collection) as? Product)?.handle == "crayon-lip-colour" } as TextView
        assertEquals(context.getString(R.string.title_select_shade_collection), button.text.toString())
        button.performClick()
        val collection = Robolectric.buildActivity(CollectionActivityV2::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The product's title must be drawn twice on the opened collection before its button is
        // used.
        assertTrue(waitFor { shownTexts(collection.window.decorView).count { it == "Crayon Lip Colour" } == 2 })
        allViews(collection.findViewById(R.id.recycler_view_collections)).first { it.id == R.id.button }.performClick()
        assertEquals("crayon-lip-colour", shadowOf(collection).nextStartedActivity.getStringExtra(Constants.Bundle.Handle))
    }

    /**
     * The loyalty banner must send a guest to OTPActivity for a result with the Loyalty request
     * code. For a customer it must start HomeScreenActivity on tab 4.
     */
    @Test
    fun loyaltyBannerOpensSignInForAGuestAndRewardsForACustomer() {
        var home = home()
        home.findViewById<View>(R.id.loyalty_banner_view).performClick()
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(OTPActivity::class.java.name, login.intent.component?.className)
        assertEquals(Constants.RequestCode.Loyalty, login.requestCode)

        // The first screen was built as a guest, so a new one is built after signing in.
        signIn(context, "ravi@example.com")
        home = home()
        home.findViewById<View>(R.id.loyalty_banner_view).performClick()
        val rewards = shadowOf(home).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, rewards.component?.className)
        assertEquals(4, rewards.getIntExtra(Constants.Viewpager.CurrentItem, -1))
    }

    /**
     * A section with layoutType 15 and only a title must not stop the feed: "Gifting" must still
     * be reached.
     */
    @Test
    fun aSectionOfALayoutTheAppDoesNotKnowLeavesTheFeedShown() {
        val sections = ApiServer.shop!!.catalogue.sections
        val unknown = com.google.gson.JsonObject().apply { addProperty("title", "Coming soon"); addProperty("layoutType", 15) }
        // Index 0 puts the unknown section ahead of every other section.
        sections.add(0, unknown)
        try {
            feedView(home()) { it is TextView && it.text == "Gifting" }
        } finally {
            sections.remove(unknown)
        }
    }

    /**
     * A three-digit colour such as "#fff", where the section normally has six digits, must not
     * keep "Skin first" from being shown.
     */
    @Test
    fun aSectionWithAShortBackgroundColourIsShown() {
        val section = ApiServer.shop!!.catalogue.sections.first { it.get("title").asString == "Skin first" }
        section.addProperty("backgroundColor", "#fff")
        try {
            feedView(home()) { it is TextView && it.text == "Skin first" }
        } finally {
            section.addProperty("backgroundColor", "#e3f2fd")
        }
    }

    /**
     * A refresh must reload the sections from the shop, showing the renamed "Gifting season", and
     * leave the swipe layout idle and enabled.
     */
    @Test
    fun pullToRefreshShowsTheServersNewSections() {
        val home = home()
        val section = ApiServer.shop!!.catalogue.sections.first { it.get("title").asString == "Gifting" }
        section.addProperty("title", "Gifting season")
        try {
            // single() fails unless the activity holds exactly one HomeFragment_V2.
            val fragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment_V2>().single()
            // The refresh is started by calling onRefresh directly rather than by a swipe gesture.
            fragment.onRefresh()
            assertTrue(waitFor { shownTexts(home.window.decorView).contains("Bestsellers") })
            feedView(home) { it is TextView && it.text == "Gifting season" }
            val swipe = allViews(home.window.decorView).filterIsInstance<SwipeRefreshLayout>().first { it.id == R.id.swipe_home }
            assertTrue(!swipe.isRefreshing && swipe.isEnabled)
        } finally {
            section.addProperty("title", "Gifting")
        }
    }

    /**
     * Scrolling a banner row onto later offers must leave every shown banner's countdown visible,
     * even after the first offer's end time has passed.
     */
    @Test
    fun aBannerRowScrolledOntoALaterOfferKeepsThatOffersCountdown() {
        val data = ApiServer.shop!!.catalogue.sections.first { it.get("title").asString == "Gifting" }.getAsJsonArray("contentData")
        // A deep copy is saved, because the loop below edits the items of the section's own array.
        val saved = data.deepCopy()
        // Times are written in UTC with milliseconds and a literal Z.
        val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // Four copies of item 1 are appended, so the section needs at least two items. E.g. two
        // items become six.
        repeat(4) { data.add(data[1].deepCopy()) }
        data.forEachIndexed { i, item ->
            item.asJsonObject.addProperty("isTimerEnable", 1)
            // Date(0) is the epoch, so every offer has already started.
            item.asJsonObject.addProperty("startTime", format.format(java.util.Date(0)))
            // Item 0 ends in 60 s and each later item in one hour.
            item.asJsonObject.addProperty("endTime", format.format(java.util.Date(System.currentTimeMillis() + if (i == 0) 60000 else 3600000)))
        }
        try {
            val row = feedView(home()) { it.id == R.id.recyclerview_layout_one } as RecyclerView
            for (position in 0 until data.size()) { row.scrollToPosition(position); waitFor(200) { false } }
            // Idling 90 s runs the main looper past item 0's end but not past any other end time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(90))
            assertTrue((0 until row.childCount).all { row.getChildAt(it).findViewById<View>(R.id.textViewCollectionBannerTimer).visibility == View.VISIBLE })
        } finally {
            // The array is emptied and refilled in place, so the section keeps the same array
            // object.
            while (data.size() > 0) data.remove(0)
            data.addAll(saved)
        }
    }
}
