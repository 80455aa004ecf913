/*
 * Supplies the fragments for a small pager that plays an ad before a video. With the default of
 * two pages, page 0 is picked by the model's ad type and page 1 is the main video. A video ad is
 * bound through the shared video-fragment path, IMA gets its own fragment, and any other type,
 * null included, gets an AdMob fragment. After setPages(1) the only page is the main video.
 * Because getItemPosition always returns POSITION_NONE, calling notifyDataSetChanged after
 * setPages rebuilds every page instead of keeping the old ad fragment.
 */
package com.velsalin.fireworklibrary.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.VideoPlayerProperties
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.AdContainerFragment
import com.velsalin.fireworklibrary.views.AdmobFragment
import com.velsalin.fireworklibrary.views.BaseVideoViewFragment
import com.velsalin.fireworklibrary.views.FullBleedVideoViewFragment
import com.velsalin.fireworklibrary.views.ImaViewFragment
import com.velsalin.fireworklibrary.views.VideoViewFragment
import sdk.core.ads.model.AdType

/**
 * Pager adapter showing an ad page followed by the video page,
 * or only the video page when pages is set to 1.
 **/
class AdPagerAdapter(
    private val containerFragment: AdContainerFragment,
    private val skipListener: ImaViewFragment.SkipImaListener,
    private val videoPos: Int,
    private val video: Video,
    private val embedInstance: EmbedInstance?,
    model: AdModel?,
    private val videoAd: Video?,
    fragmentManager: FragmentManager,
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read once at construction; a null model gives null, which getItem sends to the AdMob branch.
     */
    private var adType = model?.adType
    /**
     * Starts at 2 so the ad page comes first; getCount and getItem read it directly.
     */
    private var pages = 2
    var adVideo: Video? = null

    override fun getCount(): Int {
        return pages
    }

    /**
     * Marking every page as gone makes the pager recreate fragments on each data change, so a
     * switch from 2 pages to 1 replaces the ad at position 0.
     */
    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        return when {
            pages == 1 -> createVideoFragment()
            position == 0 -> when (adType) {
                AdType.VIDEO_AD -> createVideoFragment(videoAd)
                AdType.IMA_AD -> createImaFragment()
                else -> createAdmobFragment()
            }
            else -> createVideoFragment()
        }
    }

    private fun createAdmobFragment(): AdmobFragment {
        val admobAdFragment = AdmobFragment(adType, video.encodedId)
        admobAdFragment.retainInstance = false
        return admobAdFragment
    }

    private fun createImaFragment(): ImaViewFragment {
        val imaViewFragment = ImaViewFragment()
        // Fetched again from FwSDK each time this page is built and left readable through the
        // public field; if it is null the fragment is returned without setup.
        adVideo = FwSDK.getImaVideoAd()
        adVideo?.let {
            imaViewFragment.setup(it, video.encodedId, embedInstance)
        }
        imaViewFragment.retainInstance = false
        imaViewFragment.setSkipImaListener(skipListener)
        // Swiping in the container is turned off while the IMA page is created, so the user cannot
        // swipe past it.
        containerFragment.disableSwipe()
        return imaViewFragment
    }

    private fun createVideoFragment(): Fragment {
        val videoFrag: BaseVideoViewFragment<*> =
            if( VideoPlayerProperties.fullScreenPlayer) {
                FullBleedVideoViewFragment()
            } else {
                VideoViewFragment()
            }
        videoFrag.bindVideo(
            video, videoPos,
            embedInstance
        )
        return videoFrag
    }

    /**
     * Binds the given ad video rather than the main one; a null argument returns a player fragment
     * with no video bound. The player class follows fullScreenPlayer at creation time.
     */
    fun createVideoFragment(adVideoData: Video?): Fragment {
        val videoFrag: BaseVideoViewFragment<*> =
            if( VideoPlayerProperties.fullScreenPlayer) {
                FullBleedVideoViewFragment()
            } else {
                VideoViewFragment()
            }
        adVideoData?.let {video->
            videoFrag.bindVideo(
                video, videoPos,
                embedInstance
            )
        }

        return videoFrag
    }

    fun getVideo():Video? {
        return video
    }

    fun getEmbedInstance():EmbedInstance? {
        return embedInstance
    }

    /**
     * Takes effect only when the pager next asks for the count and items, for example after
     * notifyDataSetChanged.
     */
    fun setPages(pages: Int) {
        this.pages = pages
    }
}
