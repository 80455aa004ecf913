/*
 * Exercises the home video row and the player. The helpers build the home screen, scroll its feed
 * until the video row and its three-item list appear, tap a video, and build PlaybackActivity from
 * the intent that tap starts. Other helpers find shown views by id, or by the caption of the pager
 * page they sit on. pass advances both the wall clock and the main looper's clock, so work
 * scheduled against either one runs. The product, shade, call-to-action, share, refresh,
 * navigation and live-chat tests build on these helpers and check the cart, the started activity
 * or VideoServer's chats.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.velsalin.fireworklibrary.PlaybackActivity
import com.velsalin.fireworklibrary.adapters.PlaybackAdapter
import com.velsalin.fireworklibrary.views.FireworkViewPager
import com.velsalin.fireworklibrary.views.VideoFeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The home video row and the player against the video server replacement: play, next and previous, products, call to action, share, live chat. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w2000dp-h4000dp")
class VideoTest {

    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun home(): HomeScreenActivity {
        // Onboarding must be marked done before the activity is built. The wait for Bestsellers
        // holds until the feed has loaded.
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        assertTrue(waitFor { shownTexts(home.window.decorView).contains("Bestsellers") })
        return home
    }

    /** The home video row, scrolled into view, once its videos have loaded. */
    private fun videoRow(home: HomeScreenActivity): VideoFeedView {
        val feed = home.findViewById<RecyclerView>(R.id.recyclerview_home)
        var row: VideoFeedView? = null
        assertTrue(waitFor {
            // Each try scrolls to the last item so the row gets bound even when it lies off
            // screen, and the row is looked up again each time.
            feed.scrollToPosition(feed.adapter!!.itemCount - 1)
            row = allViews(feed).filterIsInstance<VideoFeedView>().firstOrNull(); row != null })
        // The row counts as loaded when its inner list holds three items, which matches the three
        // captions checked below.
        assertTrue(waitFor { allViews(row!!).filterIsInstance<RecyclerView>().first().adapter?.itemCount == 3 })
        return row!!
    }

    /** The player opened by tapping the row's video at the position. */
    private fun play(home: HomeScreenActivity, position: Int): PlaybackActivity {
        val list = allViews(videoRow(home)).filterIsInstance<RecyclerView>().first()
        // The holder must be bound, or the !! throws. The scroll and the waits in videoRow are
        // what get it bound.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The tap starts the player from the home activity, so the intent is read from the home
        // activity's shadow.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(PlaybackActivity::class.java, next).setup().get()
    }

    /**
     * Returns the wait's result for the caller to assert, rather than asserting here.
     */
    private fun shown(activity: android.app.Activity, text: String) = waitFor { shownTexts(activity.window.decorView).contains(text) }

    private fun visible(activity: android.app.Activity, id: Int): View =
        allViews(activity.window.decorView).first { it.id == id && it.isShown }

    /** The view with the id on the player's page whose caption is the given one (the pager holds its neighbours too). */
    private fun onPage(activity: android.app.Activity, caption: String, id: Int): View =
        allViews(activity.window.decorView).first { view -> view.id == id && view.isShown &&
            generateSequence(view) { it.parent as? View }.firstNotNullOf { it.findViewById<TextView>(R.id.caption) }.text == caption }

    @Test
    fun videoRowShowsTheFeedsVideosButNotAnExpiredLiveStream() {
        val row = videoRow(home())
        // A condition that never holds makes this only a wait, so an expired entry that shows up
        // late would still be caught by the check below.
        waitFor(500) { false }
        val texts = shownTexts(row)
        assertTrue(texts.containsAll(listOf("Matte lips in a minute", "Smudge-proof kohl", "Live: the everyday glow")))
        assertTrue(texts.none { it.startsWith("Live: spring looks") })
    }

    /** The caption of the video the player plays: the pager's page, selected. */
    private fun playing(player: PlaybackActivity): String? {
        val pager = player.findViewById<FireworkViewPager>(R.id.view_pager)
        val adapter = pager.adapter as? PlaybackAdapter ?: return null
        // Returns null until the adapter's current video matches the pager's page, so a page still
        // changing is not read as playing.
        return adapter.currentVideo.takeIf { it == pager.currentItem }?.let { adapter.videoList[it].caption }
    }

    @Test
    fun tappedVideoOpensInThePlayer() {
        val player = play(home(), 1)
        // Each try also moves both clocks forward by 50 ms, so playback can progress between
        // checks.
        assertTrue(waitFor { pass(50); playing(player) == "Smudge-proof kohl" && shownTexts(player.window.decorView).contains("Smudge-proof kohl") })
    }

    /** The product list of the player's video, with its first product chosen; returns the list's views. */
    private fun chooseProduct(player: PlaybackActivity): View {
        assertTrue(shown(player, "Shop products"))
        visible(player, R.id.products).performClick()
        waitFor(500) { false }
        val fragments = player.supportFragmentManager.fragments
        // The sheet may sit up to three fragment levels deep. Direct fragments, their children and
        // their grandchildren are all searched for the first DialogFragment.
        val list = (fragments + fragments.flatMap { it.childFragmentManager.fragments } + fragments.flatMap { it.childFragmentManager.fragments.flatMap { f -> f.childFragmentManager.fragments } })
            .filterIsInstance<DialogFragment>().first()
        val root = list.dialog!!.window!!.decorView
        allViews(root).first { it is TextView && it.text == "Velvet Matte Liquid Lipstick" }.let { row ->
            generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        waitFor(500) { false }
        return root
    }

    @Test
    fun productOfAVideoGoesToTheBag() {
        signIn(context, "video@example.com")
        val home = home()
        val root = chooseProduct(play(home, 0))
        allViews(root).first { it is TextView && it.text == "Add to cart" }.performClick()
        // The badge lives on the home screen, not in the player, so the add is checked from there.
        val badge = home.findViewById<TextView>(R.id.cart_count)
        assertTrue(waitFor { badge.visibility == View.VISIBLE && badge.text == "1" })
    }

    @Test
    fun shadeChosenInTheSheetGoesToTheBagAsThatUnit() {
        val customer = signIn(context, "shade@example.com")
        val root = chooseProduct(play(home(), 0))
        fun tapText(text: String) = allViews(root).first { it is TextView && it.isShown && it.text.startsWith(text) }.let { view ->
            generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        tapText("Shade: 01 Brick Red")
        assertTrue(waitFor { shownTexts(root).containsAll(listOf("01 Brick Red", "02 Rose Nude", "03 Berry Wine")) })
        tapText("02 Rose Nude")
        tapText("Back")
        // After Back returns from the shade list, the sheet's label shows the chosen shade.
        assertTrue(waitFor { shownTexts(root).any { it.startsWith("Shade: 02 Rose Nude") } })
        tapText("Add to cart")
        // The cart is keyed by c followed by the customer id. It must hold exactly one line, with
        // variant 10102, the unit of the chosen shade.
        assertTrue(waitFor { stubs.server.ApiServer.shop!!.cart("c${customer.id}").lines.values.map { it.variantId } == listOf(10102L) })
    }

    @Test
    fun productOfAVideoOpensItsPage() {
        val home = home()
        val root = chooseProduct(play(home, 0))
        allViews(root).first { it is TextView && it.text == "View product" }.performClick()
        // The product page is started from the home activity, so the intent is read from its
        // shadow.
        assertEquals(ProductScreenActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun callToActionOpensItsCollection() {
        val home = home()
        val player = play(home, 1)
        val cta = visible(player, R.id.cta)
        // The tag becomes shop_now once the call to action has been set up for the video.
        assertTrue(waitFor { cta.tag == "shop_now" })
        cta.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(CollectionActivityV2::class.java.name, next.component?.className)
    }

    @Test
    fun feedScrollsToItsVideoRowAfterARefresh() {
        val home = home()
        val before = videoRow(home)
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragment_V2>().single().onRefresh()
        // The old row must detach and the feed must show again before a new row is looked for. The
        // identity check then shows that the row was rebuilt.
        assertTrue(waitFor { !before.isAttachedToWindow && shownTexts(home.window.decorView).contains("Bestsellers") })
        assertTrue(videoRow(home) !== before)
    }

    @Test
    fun shareSendsTheVideosLink() {
        val player = play(home(), 1)
        onPage(player, "Smudge-proof kohl", R.id.share).performClick()
        val chooser = shadowOf(player).nextStartedActivity
        // The shared text must contain kohl-in-a-minute, the same key that VideoLinkTest passes to
        // fetchPlayerUrl.
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("kohl-in-a-minute"))
    }

    /** Lets the time pass, on the wall clock and on the main looper's clock. */
    private fun pass(ms: Long) {
        // Sleeping moves real time for code that reads the system clock. Idling moves the looper's
        // clock and runs the messages that have come due.
        Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** A single tap on the view at the share of its width, a second after the last one. */
    private fun tap(view: View, share: Float) {
        // Waiting more than a second first keeps taps apart, so each one is taken as a single tap.
        pass(1100)
        val now = SystemClock.uptimeMillis()
        val x = view.width * share
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The extra 400 ms lets a single tap be recognized once a double tap can no longer follow.
        pass(400)
    }

    @Test
    fun tapsOnTheRightAndLeftPlayTheNextAndPreviousVideo() {
        val player = play(home(), 0)
        assertTrue(shown(player, "Matte lips in a minute"))
        val pager = player.findViewById<FireworkViewPager>(R.id.view_pager)
        assertTrue(waitFor { playing(player) == "Matte lips in a minute" })
        // 0.9 of the width is on the right side, which moves to the next video. 0.1 is on the
        // left, which moves back.
        tap(pager, 0.9f)
        assertTrue(waitFor { pass(100); playing(player) == "Smudge-proof kohl" })
        tap(pager, 0.1f)
        assertTrue(waitFor { pass(100); playing(player) == "Matte lips in a minute" })
    }

    @Test
    fun liveStreamShowsItsChatAndAMessageSent() {
        val player = play(home(), 2)
        assertTrue(waitFor { pass(50); playing(player) == "Live: the everyday glow" })
        // the chat joins the stream's channel three seconds after the page opens
        repeat(70) { pass(50) }
        (visible(player, R.id.chat_input) as EditText).setText("Which shade is this?")
        visible(player, R.id.chat_send).performClick()
        assertTrue(waitFor { pass(50); shownTexts(player.window.decorView).contains("Which shade is this?") })
        // Sending clears the input field.
        assertEquals("", (visible(player, R.id.chat_input) as EditText).text.toString())
        // The message must also reach VideoServer's chat list for the live-glow channel. The !!
        // fails if that channel has no list.
        assertTrue(stubs.server.VideoServer.chats["live-glow"]!!.any { it.get("text").asString == "Which shade is this?" })
    }
}
