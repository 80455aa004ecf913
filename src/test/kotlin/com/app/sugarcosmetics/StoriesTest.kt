package com.app.sugarcosmetics

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        val view = home.findViewById<PeltedorView>(R.id.peltedor_view)
        val row = allViews(view).filterIsInstance<RecyclerView>().first()
        assertTrue(waitFor { row.childCount == 2 })
        return row
    }

    @Test
    fun rowShowsTheServersGroupsInTheirOrder() {
        val row = row()
        assertEquals(listOf("New in", "Face"), (0 until row.childCount).flatMap { shownTexts(row.getChildAt(it)) })
    }
}
