/*
 * Checks that a video's share link brings the app back to that video. The test fetches a player
 * URL from FwSDK, launches the splash with it, and follows the route to the home screen and on to
 * PlaybackActivity. The player's Share text is then resolved through the package manager as a
 * browsable view intent and opened, and it must lead to the same video again. Player intents are
 * looked for among all activities the application started, not only those started by the home
 * activity.
 */
package com.app.sugarcosmetics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.PlaybackActivity
import com.velsalin.fireworklibrary.adapters.PlaybackAdapter
import com.velsalin.fireworklibrary.views.FireworkViewPager
import com.velsalin.fireworklibrary.views.VideoFeedView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * A video's share link opens the app on that video. Its own class (so its own JVM): the video SDK
 * keeps the application it started with, and here the app starts with the link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w2000dp-h4000dp")
class VideoLinkTest {

    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun aVideosShareLinkOpensThatVideo() {
        // Marking onboarding as done lets the splash route straight to home.
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        // fetchPlayerUrl returns JSON whose url field is the link for that video key. A null
        // answer fails at the !!.
        val link = JSONObject(FwSDK.fetchPlayerUrl("kohl-in-a-minute", null, null, null, null)!!).getString("url")
        val launch = Intent(Intent.ACTION_MAIN).setData(Uri.parse(link))
        val routed = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()).nextStartedActivity
        assertEquals(HomeScreenActivity::class.java.name, routed.component?.className)
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, routed).setup().get()

        // the video row starts the video SDK; once it has logged in, the link's video opens
        val feed = home.findViewById<RecyclerView>(R.id.recyclerview_home)
        // It is set inside the wait's lambda, so it has to be a var captured by that closure.
        var started: Intent? = null
        assertTrue(waitFor(20000) {
            // Scrolling to the last item on each try brings the video row into view so that it
            // gets bound.
            feed.adapter?.let { feed.scrollToPosition(it.itemCount - 1) }
            // generateSequence drains the started-activity queue until it returns null and keeps
            // the first player intent. Intents for other activities are consumed and dropped.
            started = generateSequence { shadowOf(context as Application).nextStartedActivity }
                .firstOrNull { it.component?.className == PlaybackActivity::class.java.name }
            started != null
        })
        assertTrue(allViews(feed).any { it is VideoFeedView })
        val player = plays(started!!)

        // the link that the player's Share sends, opened from outside, plays that video again;
        // no media is decoded here, so the platform player is told that the video is ready
        val media = allViews(player.window.decorView).filterIsInstance<android.widget.VideoView>().first { it.isShown }
        // Registering media info for this data source lets the shadow player accept it, with a
        // 24000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("kohl"), ShadowMediaPlayer.MediaInfo(24000, 0))
        // The prepared callback is fired by hand on the VideoView's listener, using a player set
        // to that same source.
        shadowOf(media).onPreparedListener.onPrepared(MediaPlayer().apply { setDataSource("kohl") })
        val pager = player.findViewById<FireworkViewPager>(R.id.view_pager)
        // Share is pressed only once the current page's video carries a share URL.
        assertTrue(waitFor { (pager.adapter as PlaybackAdapter).videoList[pager.currentItem].shareUrl != null })
        allViews(player.window.decorView).first { it.id == R.id.share && it.isShown }.performClick()
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's EXTRA_TEXT is
        // the shared link.
        val shared = shadowOf(player).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(shared)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The handling activity is found with resolveActivity, so the manifest's intent filters
        // decide where the link goes.
        val app = Class.forName(context.packageManager.resolveActivity(view, 0)!!.activityInfo.name).asSubclass(Activity::class.java)
        val opened = shadowOf(Robolectric.buildActivity(app, view).setup().get()).nextStartedActivity
        // The home screen built from the routed intent must start the player again. Its controller
        // is not kept.
        Robolectric.buildActivity(HomeScreenActivity::class.java, opened).setup()
        assertTrue(waitFor {
            started = generateSequence { shadowOf(context as Application).nextStartedActivity }
                .firstOrNull { it.component?.className == PlaybackActivity::class.java.name }
            started != null
        })
        // The second player must show the same caption as the first.
        plays(started!!)
    }

    /** The player started by the intent, once it plays the shared video. */
    private fun plays(intent: Intent): PlaybackActivity {
        val player = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().get()
        val pager = player.findViewById<FireworkViewPager>(R.id.view_pager)
        assertTrue(waitFor {
            val adapter = pager.adapter as? PlaybackAdapter
            adapter != null && adapter.currentVideo == pager.currentItem &&
                adapter.videoList[pager.currentItem].caption == "Smudge-proof kohl" &&
                shownTexts(player.window.decorView).contains("Smudge-proof kohl")
        })
        return player
    }
}
