/*
 * Shows an AdManager native or rewarded ad once the now-playing stream reports this fragment's
 * videoId, then stops listening. Its constructor values are kept in the arguments bundle and read
 * back on each access. On view destruction, the ad matching adType is destroyed.
 */
package com.velsalin.fireworklibrary.views

import addon.monetization.ads.AdManager
import sdk.core.ads.model.AdType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.models.Event
import io.reactivex.disposables.Disposable

// Kept in the arguments, so a fragment the system recreates with no constructor arguments has them.
class AdmobFragment(adType: AdType? = null, videoId: String? = null) : Fragment() {
    init { arguments = Bundle().apply { putSerializable("adType", adType); putString("videoId", videoId) } }
    /**
     * Returns null when no type was given. Each read comes from the arguments, not from a field.
     */
    val adType get() = arguments?.getSerializable("adType") as AdType?
    val videoId get() = arguments?.getString("videoId")
    private var rootView: View? = null
    private var nativeAdContainer: FrameLayout? = null
    private var displayed = false
    private var disposable:Disposable? = null

    private fun handleAdEvent(it: Event<String>) {
        // getContentIfNotHandled is called only when the id matches, and the ad is shown only if
        // it returns non-null. Other types do nothing, but the subscription still ends.
        if (it.peekContent() == videoId && it.getContentIfNotHandled() != null) {
            when (adType) {
                AdType.REWARDED_AD -> {
                    activity?.let {
                        AdManager.showRewardedAd(it)
                    }
                }
                AdType.NATIVE_AD -> {
                    nativeAdContainer?.let {
                        AdManager.showNativeAd(
                            it,
                            LayoutInflater.from(activity)
                        )
                    }
                }
                else -> {}
            }
            // Ending the subscription after the first match means later events for the same id
            // show nothing.
            disposable?.dispose()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fw_admob_fragment, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing an already disposed RxJava Disposable has no effect, so the repeat after
        // onDestroyView is harmless.
        disposable?.dispose()
    }

    override fun onDestroyView() {
        nativeAdContainer?.removeAllViews()
        disposable?.dispose()
        // Only the AdManager ad of this fragment's type is destroyed. A null or other type
        // destroys nothing.
        when (adType) {
            AdType.NATIVE_AD -> {
                AdManager.destroyNativeAd()
            }
            AdType.REWARDED_AD -> {
                AdManager.destroyRewardedAd()
            }
            else -> {}
        }
        rootView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView?.let {
            // The container stays null if the layout lacks it, and then a native ad is never
            // shown.
            nativeAdContainer = it.findViewById(R.id.native_ad_container)
        }

        // This subscription ends after the first shown ad or when the view is destroyed.
        disposable = FwSDK.nowPlayingDataModel.getNowPlayingFlowable().subscribe {
            handleAdEvent(it)
        }

    }

}
