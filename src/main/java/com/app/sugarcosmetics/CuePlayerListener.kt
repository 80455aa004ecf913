/*
 * Cues one YouTube video when the player is ready, passing the given string unchanged as the video
 * id and starting at zero seconds.
 */
package com.app.sugarcosmetics

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class CuePlayerListener(private val url: String) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {

        val videoId = url.toString()
        youTubePlayer.cueVideo(videoId, 0f)
    }
}
