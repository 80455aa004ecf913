/*
 * Sets up the framed video page on top of the base fragment. onCreateView lets the base inflate
 * layoutId, gives the binding the video, fills the base's view fields from the layout, hides one
 * of the two seek bars and sets up the call-to-action button. onViewCreated then attaches the view
 * models and lifecycle owner to the binding. onDestroyView detaches the player's listener and
 * drops the views.
 */
package com.velsalin.fireworklibrary.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.databinding.FwPlaybackviewItemBinding
import java.util.Locale

/**
 * The framed (not full-screen) page of one video: the player and the page's views, with the playback of
 * [BaseVideoViewFragment]; the call to action shows at once, without the full-bleed page's reveal.
 */
class VideoViewFragment : BaseVideoViewFragment<FwPlaybackviewItemBinding>() {

    override val layoutId: Int
        get() = R.layout.fw_playbackview_item

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run first: it creates viewDataBinding and rootView, which everything below reads,
        // and if either is null the fields stay unset.
        super.onCreateView(inflater, container, savedInstanceState)
        viewDataBinding?.setVideo(mVideo)
        playerView = viewDataBinding?.playerView
        rootView?.apply {
            animatedContainer = findViewById(R.id.animated_container)
            colorful = findViewById(R.id.colorful)
            light = findViewById(R.id.light)
            bannerContainer = findViewById(R.id.ad_parent_layout)
            captionView = findViewById(R.id.caption)
            profileContainerView = findViewById(R.id.profile_back_container)
            revealContainer = findViewById(R.id.reveal_container)
            shareView = findViewById(R.id.share)
            detailInfoLayout = findViewById(R.id.detailInfoLayout)
            volumeButton = findViewById(R.id.volume)
            videoToolsPauseBtn = findViewById(R.id.video_pause)
            emojiGridView = findViewById(R.id.video_chat_emoji)
            chatInputEditText = findViewById(R.id.chat_input)
            starView = findViewById(R.id.live_heart)
            // one seek bar: the base fragment drives the video tools' bar for a live stream, the plain one otherwise
            findViewById<View>(if (livestreamId != null) R.id.progress_bar else R.id.video_tool_progress_bar).visibility = View.GONE
            findViewById<TextView>(R.id.cta).apply {
                // The action type is lowercased into the tag, e.g. "SHOP" becomes "shop".
                tag = mVideo.actionType?.toLowerCase(Locale.getDefault())
                text = mVideo.actionText
                // Hidden when the video has no action text, even if it has an action type.
                visibility = if (mVideo.actionText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        return viewDataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding?.setVideoViewModel(videoViewModel)
        // The chat model is bound only for a live stream, matching the seek bar chosen above.
        if (livestreamId != null) viewDataBinding?.setChatViewModel(chatViewModel)
        viewDataBinding?.setProductViewModel(productViewModel)
        // The lifecycle owner lets the binding observe LiveData; executePendingBindings applies
        // everything now rather than on the next frame.
        viewDataBinding?.setLifecycleOwner(this)
        viewDataBinding?.executePendingBindings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, so the old player no longer calls back into this page.
        // Removing the banner's children and nulling rootView lets go of the destroyed views.
        playerView?.setListener(null)
        bannerContainer?.removeAllViews()
        rootView = null
    }
}
