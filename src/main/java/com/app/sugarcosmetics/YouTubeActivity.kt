/*
 * Shows a YouTube video screen. It takes a Menu from the intent, or builds one from "title" and
 * "url" extras, uses its title for the toolbar, and gives its url to CuePlayerListener as the
 * video id. The player view is released in onDestroy.
 */
package com.app.sugarcosmetics

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YouTubeActivity : SugarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        if (intent != null) {
            // A video link (DeepLinkRouter) carries the page as "title" and "url" extras.
            val menu = intent.getParcelableExtra<Parcelable>(Constants.Intent.Menu) as Menu?
                ?: intent.getStringExtra("url")?.let { Menu(null, intent.getStringExtra("title"), it) }
            // With neither extra, the screen shows an untitled, empty player.
            if (menu != null) {
                findViewById<Toolbar>(R.id.toolbar).title = menu.title
                val url = menu.url
                // A null or empty url attaches no listener, so nothing is ever cued.
                if (url?.isNotEmpty() == true) {
                    findViewById<YouTubePlayerView>(R.id.youtube_player_view)?.let {
                        it.addYouTubePlayerListener(CuePlayerListener(url))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Releases the player's web view, so neither it nor this activity leaks.
        findViewById<YouTubePlayerView>(R.id.youtube_player_view)?.release()
        super.onDestroy()
    }

}
