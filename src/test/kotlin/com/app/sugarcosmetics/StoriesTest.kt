package com.app.sugarcosmetics

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.peltedor.layer.views.PollLayerView
import app.story.group.ui.DaldeLiaList
import app.story.group.ui.DaldeLiaView
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2
import com.appsamurai.peltedor.PeltedorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.server.StoriesServer
import java.time.Duration

/** The home screen's stories row and the story player, against the stories server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class StoriesTest {

    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private lateinit var home: HomeScreenActivity

    /** The home screen with the stories row filled from the server. */
    private fun row(): RecyclerView {
        ShadowChoreographer.setPaused(false)
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        val view = home.findViewById<PeltedorView>(R.id.peltedor_view)
        val row = allViews(view).filterIsInstance<RecyclerView>().first()
        assertTrue(waitFor { row.childCount == 2 })
        return row
    }

    /** Taps the row's group at the position; the player's group list. */
    private fun open(position: Int): DaldeLiaList {
        val row = row()
        StoriesServer.events.clear()
        // From here frames run only as the clock is advanced, so the stories play by the test's time.
        ShadowChoreographer.setPaused(true)
        row.getChildAt(position).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = allViews(dialog.window!!.decorView).filterIsInstance<DaldeLiaList>().single()
        advance(50)
        assertTrue(list.childCount > 0)
        return list
    }

    private fun playing(list: DaldeLiaList): DaldeLiaView =
        list.layoutManagerAsLinear().findViewByPosition(list.selectedPeltedorGroupIndex) as DaldeLiaView

    /** Moves the clock on by ms, a frame's time at a time, so the animations see each frame. */
    private fun advance(ms: Long) = repeat(((ms + 15) / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** A finger put down on the view at (x, y), moved to each point in turn, then lifted. */
    private fun touch(view: View, x: Float, y: Float, vararg moves: Pair<Float, Float>) {
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        var last = x to y
        moves.forEachIndexed { i, point ->
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50L * (i + 1), MotionEvent.ACTION_MOVE, point.first, point.second, 0))
            last = point
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50L * (moves.size + 1), MotionEvent.ACTION_UP, last.first, last.second, 0))
        // A single tap is known once the double-tap time has passed.
        advance(400)
    }

    @Test
    fun rowShowsTheServersGroupsInTheirOrder() {
        val row = row()
        assertEquals(listOf("New in", "Face"), (0 until row.childCount).flatMap { shownTexts(row.getChildAt(it)) })
    }

    @Test
    fun storiesAdvanceByTheirDurationAndByTaps() {
        val list = open(0)
        val group = playing(list)
        assertEquals("Fresh lip shades", group.selectedPeltedorItem?.title)
        // The first story lasts 5 seconds.
        advance(4500)
        assertEquals(0, group.pageIndex)
        advance(1000)
        assertEquals("Which finish?", group.selectedPeltedorItem?.title)
        val layers = group.binding.peltedorLayerView
        touch(layers, 20f, layers.height / 2f)
        assertEquals("Fresh lip shades", group.selectedPeltedorItem?.title)
        touch(layers, layers.width - 20f, layers.height / 2f)
        assertEquals("Which finish?", group.selectedPeltedorItem?.title)
    }

    @Test
    fun swipeMovesToTheNextGroupAndSwipeDownCloses() {
        val list = open(0)
        val w = list.width.toFloat()
        // The first group's 5-second story is left near its end.
        advance(4000)
        StoriesServer.events.clear()
        // On a phone the next group lies to the left: the finger goes right, the list's whole width,
        // and rests before it is lifted.
        touch(list, 20f, 300f, 60f to 300f, w / 2 to 300f, w to 300f, w + 100f to 300f, w + 100f to 300f, w + 100f to 300f)
        advance(1000)
        assertEquals(1, list.selectedPeltedorGroupIndex)
        assertEquals("Glow for the day", playing(list).selectedPeltedorItem?.title)
        // The group left is held: it posts nothing while the next one plays.
        assertTrue(!waitFor(1000) { StoriesServer.events.any { it.get("story_group_id").asInt == 1 } })
        // The swipe down goes through the player's window, as a phone sends it.
        val at = IntArray(2).also { playing(list).binding.peltedorLayerView.getLocationInWindow(it) }
        val x = at[0] + 200f
        val y = at[1] + 100f
        touch(ShadowDialog.getLatestDialog().window!!.decorView, x, y, x to y + 100f, x to y + 300f, x to y + 500f)
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertTrue(waitFor { StoriesServer.events.any { it.get("event_type").asString == "Dismissed" } })
        // Past the closed group's stories nothing of the player runs on or is posted.
        advance(12000)
        assertTrue(!waitFor(1000) { StoriesServer.events.last().get("event_type").asString != "Dismissed" })
    }

    @Test
    fun pollRecordsTheAnswer() {
        val list = open(0)
        advance(5500)
        val poll = allViews(playing(list)).filterIsInstance<PollLayerView>().single()
        allViews(poll).filterIsInstance<TextView>().first { it.text == "Matte" }.performClick()
        assertEquals(listOf("Matte or gloss?", "Matte 100%", "Gloss 0%"), shownTexts(poll))
        assertTrue(waitFor {
            StoriesServer.events.any {
                it.get("event_type").asString == "PollAnswered" && it.toString().contains("Matte")
            }
        })
        // Back a story and on again: the poll is built anew and keeps its answer, and takes no second one.
        val layers = playing(list).binding.peltedorLayerView
        touch(layers, 20f, 100f)
        touch(layers, layers.width - 20f, 100f)
        val shown = allViews(playing(list)).filterIsInstance<PollLayerView>().single()
        assertEquals(listOf("Matte or gloss?", "Matte 100%", "Gloss 0%"), shownTexts(shown))
        allViews(shown).filterIsInstance<TextView>().first { it.text.startsWith("Gloss") }.performClick()
        assertEquals(listOf("Matte or gloss?", "Matte 100%", "Gloss 0%"), shownTexts(shown))
        assertTrue(!waitFor(1000) { StoriesServer.events.count { it.get("event_type").asString == "PollAnswered" } > 1 })
    }

    @Test
    fun aSeenGroupMovesBehindTheUnseenOnRefresh() {
        val list = open(0)
        // Both stories of the first group play to their end; the player goes on to the next group.
        advance(12500)
        assertEquals(1, list.selectedPeltedorGroupIndex)
        ShadowDialog.getLatestDialog().dismiss()
        // Pull to refresh builds the home page again, with its stories row.
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragment_V2>().single().onRefresh()
        fun rowTexts(): List<String> {
            val row = allViews(home.findViewById<PeltedorView>(R.id.peltedor_view)).filterIsInstance<RecyclerView>().first()
            return (0 until row.childCount).flatMap { shownTexts(row.getChildAt(it)) }
        }
        assertTrue(waitFor { advance(16); rowTexts() == listOf("Face", "New in") })
    }

    @Test
    fun actionOpensItsCollection() {
        val list = open(0)
        assertEquals("Fresh lip shades", playing(list).selectedPeltedorItem?.title)
        // The home screen takes a story's action at most once a second.
        advance(1000)
        allViews(playing(list)).filterIsInstance<TextView>().first { it.text == "Shop lips" }.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(CollectionActivityV2::class.java.name, next.component?.className)
        val collection = Robolectric.buildActivity(CollectionActivityV2::class.java, next).setup().get()
        assertTrue(waitFor { shownTexts(collection.window.decorView).contains("Lips") })
        assertTrue(waitFor { StoriesServer.events.any { it.get("event_type").asString == "StoryCTAClicked" } })
    }
}
