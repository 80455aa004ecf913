/*
 * Supplies the fragments for the main video pager, one page per entry in videoList. Callers arm an
 * ad with setCurrentAd, showVideoAd or loadPrerollAd. The next getItem call for which
 * shouldDisplayAd holds returns an AdContainerFragment wrapping that position's video. It then
 * clears displayAd, currentAd and adVideo, so the ad is shown once. Other positions get an
 * unavailable page when the video URL is null, otherwise a player fragment given only the feed id
 * and index. The pager calls getItem lazily, so armed ad state applies to whichever page it builds
 * next.
 */
package com.velsalin.fireworklibrary.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.AdContainerFragment
import com.velsalin.fireworklibrary.views.BaseVideoViewFragment
import com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment
import com.velsalin.fireworklibrary.views.VideoNotAvailableFragment
import com.velsalin.fireworklibrary.views.VideoViewFragment
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.nativead.NativeAd
import sdk.core.ads.model.AdType

/** Pager adapter for video pages, with an ad page shown in place of a video when requested **/
class PlaybackAdapter( private val supportFragmentManager: FragmentManager ) :
    FragmentStatePagerAdapter(
        supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var nativeAd: NativeAd? = null
    private var rewardedAd: RewardedAd? = null
    private var adVideo: Video? = null

    /**
     * Stored for callers; getItem does not read it.
     */
    var currentVideo: Int = -1
        private set
    var videoList: ArrayList<Video> = ArrayList<Video>()
        private set
    var feedId: Int = 0
        private set
    private var embedInstance: EmbedInstance? = null

    private var displayAd = false
    private var currentAd: AdModel? = null
    /**
     * Position treated as the preroll slot for IMA ads; it defaults to 0, so an IMA ad armed
     * without loadPrerollAd still shows on page 0.
     */
    private var prerollPos = 0

    private var feedOver = false

    fun setCurrentAd(adModel: AdModel) {
        displayAd = true
        currentAd = adModel
    }

    fun showVideoAd(videoAd: Video) {
        displayAd = true
        currentAd = AdModel(AdType.VIDEO_AD)
        adVideo = videoAd
    }

    fun setCurrentVideo(position: Int) {
        currentVideo = position
    }

    fun setDisplayAd(display: Boolean) {
        displayAd = display
    }

    fun setEmbedInstance(instance: EmbedInstance?) {
        embedInstance = instance
    }

    fun setFeedId(feedId: Int) {
        this.feedId = feedId
    }

    fun setFeedOver(boolean: Boolean) {
        feedOver = boolean
    }

    fun setVideoList(list: ArrayList<Video>) {
        videoList = list
    }

    override fun getCount(): Int = videoList.size

    override fun getItem(position: Int): Fragment {
        if (shouldDisplayAd(position)) {
            val mediaTimeoutAd = AdContainerFragment()
            mediaTimeoutAd.setup(
                direction = 0,
                videoPos = position,
                video = videoList[position],
                embedInstance = embedInstance,
                currentAd = currentAd,
                adVideo = adVideo
            )
            // Clearing the armed ad here makes it one-shot: a later rebuild of any page gets the
            // normal video unless an ad is armed again.
            displayAd = false
            mediaTimeoutAd.retainInstance = false
            adVideo = null
            currentAd = null
            return mediaTimeoutAd

        } else {
            // Only an in-range entry with a null videoUrl gets the unavailable page.
            if( videoList.size > position ){
                val videoItem = videoList[position]
                if( videoItem.videoUrl == null ) {
                    return VideoNotAvailableFragment()
                }
            }
            val videoFragment:  BaseVideoViewFragment<*> = if( VideoPlayerProperties.fullScreenPlayer) {
                FullBleedVideoViewFragment()
            } else {
                VideoViewFragment()
            }
            // The player fragment receives the feed id and page index as arguments rather than the
            // Video object.
            val args = Bundle().apply {
                putInt("feed_id", feedId)
                putInt("index", position)
            }
            videoFragment.arguments = args

            return videoFragment
        }
    }

    /**
     * Appends without removing duplicates and rebuilds the pager. videoList is the list object the
     * caller passed to setVideoList, so that list is changed in place.
     */
    fun addVideos(submit: List<Video>) {
        videoList.addAll(submit)
        notifyDataSetChanged()
    }

    /**
     * Returns true only when the embed config has a preroll entry with at least one tag and FwSDK
     * builds an IMA model from the first tag. displayAd is set false right after arming, so the ad
     * shows only at prerollPos through shouldDisplayAd's IMA branch. prerollPos is recorded even
     * when false is returned.
     */
    fun loadPrerollAd(preroll: Int): Boolean {
        prerollPos = preroll
        val prerollAd = embedInstance?.adConfig?.adMap?.get("preroll")
        prerollAd?.adTags?.run {
            if (this.isNotEmpty()) {
                val adModel = FwSDK.createImaAdModel(this[0].tag)
                if (adModel != null) {
                    setCurrentAd(adModel)
                    setDisplayAd(false)
                    return true
                }
            }
        }
        return false
    }

    /**
     * The native ad is destroyed before its reference is dropped; the rewarded ad and ad video are
     * only dereferenced.
     */
    fun releaseNativeAd() {
        nativeAd?.destroy()
        nativeAd = null
        rewardedAd = null
        adVideo = null
    }

    /**
     * For IMA ads the preroll position shows the ad even with displayAd false; after
     * loadPrerollAd(2), position 2 returns true and position 3 false. Other types depend on
     * displayAd alone.
     */
    fun shouldDisplayAd(position: Int): Boolean =
        if (currentAd?.adType == AdType.IMA_AD) {
            (prerollPos == position || displayAd)
        } else {
            displayAd
        }
}
