package com.velsalin.fireworklibrary.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.databinding.FwPlaybackviewItemBinding

/**
 * The framed (not full-screen) page of one video: only the player, with the playback of
 * [BaseVideoViewFragment].
 */
class VideoViewFragment : BaseVideoViewFragment<FwPlaybackviewItemBinding>() {

    override val layoutId: Int
        get() = R.layout.fw_playbackview_item

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewDataBinding?.setVideo(mVideo)
        playerView = viewDataBinding?.playerView
        return viewDataBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }
}
