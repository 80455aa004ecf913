package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.PlaybackActivity
import com.velsalin.fireworklibrary.views.VideoFeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.VideoServer
import java.time.Duration

/** The home video row and the player against the video server replacement: play, products, call to action, share, live chat. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w2000dp-h4000dp")
class VideoTest {

    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun home(): HomeScreenActivity {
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
            feed.scrollToPosition(feed.adapter!!.itemCount - 1)
            row = allViews(feed).filterIsInstance<VideoFeedView>().firstOrNull(); row != null })
        assertTrue(waitFor { allViews(row!!).filterIsInstance<RecyclerView>().first().adapter?.itemCount == 3 })
        return row!!
    }

    /** The player opened by tapping the row's video at the position. */
    private fun play(home: HomeScreenActivity, position: Int): PlaybackActivity {
        val list = allViews(videoRow(home)).filterIsInstance<RecyclerView>().first()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(PlaybackActivity::class.java, next).setup().get()
    }

    private fun shown(activity: android.app.Activity, text: String) = waitFor { shownTexts(activity.window.decorView).contains(text) }

    private fun visible(activity: android.app.Activity, id: Int): View =
        allViews(activity.window.decorView).first { it.id == id && it.isShown }

    @Test
    fun videoRowShowsTheFeedsVideos() {
        val row = videoRow(home())
        waitFor(500) { false }
        val texts = shownTexts(row)
        assertTrue(texts.containsAll(listOf("Matte lips in a minute", "Smudge-proof kohl", "Live: the everyday glow")))
    }
}
