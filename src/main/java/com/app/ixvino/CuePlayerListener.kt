package com.app.sugarcosmetics

import e.p.a.a.a.e_2
import e.p.a.a.a.s.a

class CuePlayerListener(private val url: String) : a() {

    override fun h(youTubePlayer: e_2) {

        val videoId = url.toString()
        youTubePlayer.f(videoId, 0f)
    }
}
