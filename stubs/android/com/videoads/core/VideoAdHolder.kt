// Stand-in for the video SDK's video-ad add-on: the holder that reports a loaded video ad to one
// listener. Ads are not part of this build, so no ad is ever reported.
package com.videoads.core

object VideoAdHolder {
    interface Listener {
        fun onVideoAdLoaded()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }
}
