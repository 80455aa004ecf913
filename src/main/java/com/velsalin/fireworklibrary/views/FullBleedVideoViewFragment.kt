/*
 * A full-bleed video page that binds the video, its index, the view models and itself into its
 * data-binding layout, and collects its views into fields. When the video starts, it reveals a
 * call-to-action with animations. onViewCreated registers a one-shot layout listener on the CTA
 * that records the animated container's height, and buildAnimations later uses that height as the
 * end of the margin animation. onDestroyView cancels posted work, animators and listeners and
 * drops view references.
 */
package com.velsalin.fireworklibrary.views

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VideoFeedProperties
import com.velsalin.fireworklibrary.databinding.FwPlaybackItemVideoFullBleedBinding

import java.util.Locale

class FullBleedVideoViewFragment : BaseVideoViewFragment<FwPlaybackItemVideoFullBleedBinding>() {

    var ctaContainer: View? = null
    var cta: TextView? = null
    private var descriptionContainer: View? = null
    private var ctaOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var viewTreeObserver: ViewTreeObserver? = null

    override val layoutId: Int
        get() {
            return R.layout.fw_playback_item_video_full_bleed
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewDataBinding?.setVideo(mVideo)
        viewDataBinding?.setIndex(index)
        viewDataBinding?.setCustomAdLabelType(VideoFeedProperties.customAdLabelType)
        viewDataBinding?.setFragment(this)
        rootView?.apply {
            // These fields are filled only when the base onCreateView has set rootView.
            playerView = findViewById(R.id.player_view)
            ctaContainer = findViewById(R.id.cta_container)
            cta = findViewById(R.id.cta)
            animatedContainer = findViewById(R.id.animated_container)
            descriptionContainer = findViewById(R.id.description_container)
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
        }
        return viewDataBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback, including a posted revealCta, so it cannot
        // run after the views are released.
        handler.removeCallbacksAndMessages(null)
        // This covers the case where layout never fired and the one-shot listener is still
        // registered.
        cta?.viewTreeObserver?.removeOnGlobalLayoutListener(ctaOnGlobalLayoutListener)
        viewDataBinding?.setFragment(null)
        animatorSet?.cancel()
        // buildAnimations builds a set only when this field is null, so clearing it gives a
        // recreated view a fresh set.
        animatorSet = null
        marginAnimator?.removeAllUpdateListeners()
        alphaAnimator?.removeAllUpdateListeners()
        fadeOutAnimator?.removeAllUpdateListeners()
        playerView?.setListener(null)
        bannerContainer?.removeAllViews()
        adView = null
        rootView = null

        revealDisposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.let { rv ->
            viewTreeObserver = cta?.viewTreeObserver
            cta?.let { ct ->
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    // The tag holds the action type in lower case under the default locale; for
                    // example, "Buy" becomes "buy".
                    val videoType = mVideo.actionType
                    if (videoType != null) ct.tag = videoType.toLowerCase(Locale.getDefault())
                    animatedContainer?.run {
                        // animatedHeight becomes the end value of the margin animator, and
                        // initialMargin takes the root view's full height.
                        animatedHeight = height
                        initialMargin = rv.height
                        // The listener removes itself on its first call, so these values are
                        // recorded once per registration.
                        ct.viewTreeObserver.removeOnGlobalLayoutListener(ctaOnGlobalLayoutListener)
                        visibility = View.VISIBLE
                        resetAnimatedContainer()
                    }
                }
                ctaOnGlobalLayoutListener = listener
                viewTreeObserver?.addOnGlobalLayoutListener(listener)
            }
        }

        viewDataBinding?.setVideoViewModel(videoViewModel)
        // The livestream and chat view models are bound only for a livestream.
        if (livestreamId != null) {
            viewDataBinding?.setLivestreamViewModel(livestreamViewModel)
            viewDataBinding?.setChatViewModel(chatViewModel)
        }
        viewDataBinding?.setProductViewModel(productViewModel)
        viewDataBinding?.setLifecycleOwner(this)
        viewDataBinding?.executePendingBindings()
        // When fadeOutElements turns false, a running fade-out is cancelled and the profile
        // container is forced back to full visibility.
        videoViewModel.fadeOutElements.observe(viewLifecycleOwner) { visible ->
            if (!visible) {
                fadeOutAnimator?.cancel()
                profileContainerView?.visibility = View.VISIBLE
                profileContainerView?.alpha = 1.0f
            }
        }
    }

    override fun onVideoStarted() {
        scheduleCtaReveal()
    }

    fun scheduleCtaReveal() {
        // The reveal happens only for a non-null, empty product list; a null list or any product
        // skips it.
        if (mVideo.getProducts()?.isEmpty() == true) {
            // Posting through handler lets onDestroyView cancel the reveal.
            handler.post { revealCta() }
        }
    }

    private fun revealCta() {
        profileContainerView?.alpha = 1.0f
        revealContainer?.alpha = 1.0f
        shareView?.alpha = 1.0f

        // A known action type picks a localized label and an unknown one clears the text; a
        // non-empty actionText then overrides either, so "book" with "Reserve" shows "Reserve".
        mVideo.actionType?.let { videoType ->
            if (videoType.isNotEmpty()) {
                context?.let { context ->
                    cta?.let { view ->
                        when (videoType.toLowerCase()) {
                            "download" -> view.text = context.getString(R.string.fw_download)
                            "view" -> view.text = context.getString(R.string.fw_see_more)
                            "book" -> view.text = context.getString(R.string.fw_book_now)
                            "buy" -> view.text = context.getString(R.string.fw_buy)
                            else -> view.text = ""
                        }
                    }
                }

                mVideo.actionText?.let { callToAction ->
                    if (callToAction.isNotEmpty()) cta?.text = callToAction
                }
            }
        }

        // The expand animations are built only when the CTA ended up with text; for example, type
        // "other" with no actionText leaves only the fade-out, if any.
        buildAnimations(cta?.text.isNullOrEmpty().not())?.start()
    }

    /**
     * The set is built once and cached, so later calls return it unchanged whatever expand is.
     */
    fun buildAnimations(expand: Boolean): AnimatorSet? {
        if (animatorSet == null) {
            animatorSet = AnimatorSet().apply {
                // The set's duration applies to each child. Because play() adds each animator
                // independently, all of them start together and differ only by delay: 1000 ms for
                // the margin, 1500 ms for the alpha and 3000 ms for the fade-out.
                duration = this@FullBleedVideoViewFragment.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                if (expand) {
                    val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    valueAnimator.startDelay = 1500
                    valueAnimator.addUpdateListener(alphaAnimatorUpdater)
                    this@FullBleedVideoViewFragment.alphaAnimator = valueAnimator
                    val animator = ValueAnimator.ofInt(0, animatedHeight)
                    animator.startDelay = 1000
                    animator.addUpdateListener(aAnimatorUpdater)
                    this@FullBleedVideoViewFragment.marginAnimator = animator
                    play(marginAnimator)
                    play(alphaAnimator)
                }
                // The fade-out is included only if fadeOutElements is true at the moment the set
                // is built.
                if (videoViewModel.fadeOutElements.value == true) {
                    val fadeOutAnim = ValueAnimator.ofFloat(0.0f, 1.0f)
                    fadeOutAnim.startDelay = 3000
                    fadeOutAnim.addUpdateListener(fadeOutAnimatorUpdater)
                    this@FullBleedVideoViewFragment.fadeOutAnimator = fadeOutAnim
                    play(fadeOutAnimator)
                }
            }
        }
        // The returned set can be empty when neither branch added an animator.
        return animatorSet
    }
}
