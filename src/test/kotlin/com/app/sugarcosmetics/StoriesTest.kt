package com.app.sugarcosmetics

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.story.group.ui.DaldeLiaList
import app.story.group.ui.DaldeLiaView
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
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

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun rowShowsTheServersGroupsInTheirOrder() {
        val row = row()
        assertEquals(listOf("New in", "Face"), (0 until row.childCount).flatMap { shownTexts(row.getChildAt(it)) })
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
