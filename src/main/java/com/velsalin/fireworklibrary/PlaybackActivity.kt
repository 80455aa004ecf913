/*
 * Hosts the video player fragment in its own window. onCreate picks a full-screen or status-bar
 * layout, reads the position and feed ids from the intent, and hands them to the fragment declared
 * in the layout. onResume applies immersive flags or inset handling to match that choice. onStart
 * and the volume keys push the current music stream volume into the view model. Back dismisses the
 * player and then finishes.
 */
package com.velsalin.fireworklibrary

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.velsalin.fireworklibrary.views.FeedFactory
import com.velsalin.fireworklibrary.views.FireworkPlayerFragment

class PlaybackActivity : AppCompatActivity() {
    /**
     * Stays Integer.MIN_VALUE until onCreate reads "feed_id", which falls back to 0 when the extra
     * is missing.
     */
    var feedId: Int = Integer.MIN_VALUE
    private var enablePlayerFullScreen: Boolean = false
    /**
     * Stays null only when there is no intent, because a missing "embedinstance_parent_feed_id"
     * extra yields -1.
     */
    private var playlistGroupFeedId: Int?=null
    /**
     * Created lazily on first use in onStart or onKeyDown, after the activity is attached.
     */
    private val playbackViewModel by lazy { ViewModelProvider(this).get(PlaybackViewModel::class.java)}

    private var currentPos: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the full-screen setting is off, the screen shape decides: narrow screens keep the
        // status bar, and wider ones go full-screen as well.
        enablePlayerFullScreen = VideoPlayerProperties.fullScreenPlayer
        if (enablePlayerFullScreen) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            setTheme(R.style.FireworkSDK_NoActionBar_FullScreen)
            FwSDK.setDisplayStatusBar(false)
        } else {
            if (isNarrowAspect()) {
                setTheme(R.style.Theme_AppCompat_NoActionBar)
                FwSDK.setDisplayStatusBar(true)
            } else {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                setTheme(R.style.FireworkSDK_NoActionBar_FullScreen)
                FwSDK.setDisplayStatusBar(false)
            }
        }



        // The intent key is spelled "poisition"; when it is absent the default of 0 is kept.
        currentPos = intent?.getIntExtra("poisition", currentPos) ?: currentPos


        // The fragment lookups below depend on this layout being inflated first, and each cast
        // throws if the fragment is not in it.
        setContentView(R.layout.fw_activity_playback)

        (this.supportFragmentManager.findFragmentById(R.id.player_fragment) as (FireworkPlayerFragment)).setCurrentPos(
            currentPos
        )
        (this.supportFragmentManager.findFragmentById(R.id.player_fragment) as (FireworkPlayerFragment)).setRetainInstance(
            false
        )
        feedId = intent?.getIntExtra("feed_id", 0) ?: 0
        intent?.getIntExtra("embedinstance_parent_feed_id", -1)?.let {
            playlistGroupFeedId=it
        }

        if (FeedFactory.getFeed(feedId) == null) {
            finish()
        }
        (this.supportFragmentManager.findFragmentById(R.id.player_fragment) as (FireworkPlayerFragment)).initFeed(
            feedId, playlistGroupFeedId
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The volume is read after the default handling runs, and the result of super is returned
        // unchanged.
        val wasHandled = super.onKeyDown(keyCode, event)
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP -> syncVolumeState()
        }
        return wasHandled
    }

    override fun onBackPressed() {
        // On Android 10 only, when this is the task root and neither fragment back stack has
        // entries, the activity finishes with its exit transition.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot && (supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.backStackEntryCount ?: 0) == 0
            && supportFragmentManager.backStackEntryCount == 0
        ) {
            finishAfterTransition()
        }
        // The player is dismissed before finish() so the fragment can stop playback first.
        if (supportFragmentManager.findFragmentById(R.id.player_fragment) != null) {
            (supportFragmentManager.findFragmentById(R.id.player_fragment) as FireworkPlayerFragment).dismissPlayer()
        }
        finish()
    }

    //Hide the bottom navigation bar, etc. (only shown when the user swipes in from the edge of the screen).
    private fun hideSystemUi() {
        findViewById<ConstraintLayout>(R.id.parent_layout).systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    // Hide the navigation bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // Hide the status bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
    }

    override fun onResume() {
        super.onResume()
        if (!enablePlayerFullScreen) {
            setImmersiveMode()
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.parent_layout)) { v, insets ->
                applySystemInsets(v, insets)
            }
        } else {
            // Full-screen mode uses sticky immersive flags, so swiped-in bars hide again on their
            // own.
            hideSystemUi()
        }
    }

    override fun onStart() {
        super.onStart()
        syncVolumeState()
    }

    // Passes the current media stream volume to the view model.
    private fun syncVolumeState() {
        // STREAM_MUSIC is the stream the volume keys adjust during media playback.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        playbackViewModel.onVolumeChanged(streamVolume)
    }

    private fun isNarrowAspect(): Boolean {
        val displayMetrics = resources.displayMetrics
        var x = displayMetrics.widthPixels

        var y = displayMetrics.heightPixels
        // If the dimension is not found, the id is 0 and the full height is used.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            y = y - resources.getDimensionPixelSize(resourceId)
        }
        // Integer math example: a 1080 by 2400 screen with a 63 px status bar gives 1920 against
        // 2337, so it counts as narrow; a 1080 by 1920 screen gives 1920 against 1857, so it does
        // not.
        if (x * 16 / 9 > y) {
            return !true
        } else {
            return true
        }

    }


    companion object {
        fun applySystemInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // The insets are rebuilt with the same four system values, passed to the view's
            // default handling, and returned so dispatch continues.
            val inset = windowInsets.replaceSystemWindowInsets(
                windowInsets.systemWindowInsetLeft,
                windowInsets.systemWindowInsetTop,
                windowInsets.systemWindowInsetRight,
                windowInsets.systemWindowInsetBottom)
            ViewCompat.onApplyWindowInsets(view,inset)
            return inset
        }
    }
}
