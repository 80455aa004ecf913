/*
 * Builds plain views for a pager, one per VideoMetaData entry, rather than fragments. Each page
 * inflates the item layout, gets a random opaque background colour and, when it has a first child,
 * registers a status listener on it. The pager's key object for a page is the inflated view
 * itself, which destroyItem removes and isViewFromObject compares. videoList and context are
 * lateinit and must be set before the pager calls getCount or instantiateItem.
 */
package com.velsalin.fireworklibrary.adapters

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.models.VideoMetaData
import com.velsalin.fireworklibrary.views.VideoView
import java.util.Random

class PlaybackViewAdapter : PagerAdapter() {

    lateinit var videoList: ArrayList<VideoMetaData>
    lateinit var context: Context
    var embedInstance: EmbedInstance? = null
    var currentVideo: Int = 0

    override fun destroyItem(collection: ViewGroup, position: Int, any: Any) {
        collection.removeView(any as View)
    }

    override fun getCount(): Int {
        return videoList.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val video = videoList[position]

        val videoView = LayoutInflater.from(context).inflate(R.layout.fw_playbackview_item, collection, false) as ViewGroup
        videoView.background = ColorDrawable(randomBackgroundColor())

        // The first child is cast to VideoView, so whenever the layout has children the first one
        // must be a VideoView.
        val fwVideoView = if (videoView.childCount > 0) {
            videoView.getChildAt(0) as VideoView
        } else {
            null
        }
        fwVideoView?.setListener(object : VideoView.VideoPlaybackStatusListener {
            override fun onPlaybackEnded() {}
            override fun onPlaybackError() {}
            override fun onPlaybackStarted() {}
            override fun onPlaybackBuffered(bufferedPosition: Long) {}
            override fun onPlaybackProgress(currentPosition: Long) {}
        })

        collection.addView(videoView)
        return videoView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    private fun randomBackgroundColor(): Int {
        val random = Random()
        val red = random.nextInt(255)
        val green = random.nextInt(255)
        val blue = random.nextInt(255)
        // nextInt(255) yields 0 to 254 for each channel, and the 0xFF alpha is OR-ed in to make
        // the colour opaque; red 10, green 20 and blue 30 give 0xFF0A141E.
        return -0x1000000 or (red shl 16) or (green shl 8) or blue
    }
}
