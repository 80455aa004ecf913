// Stand-in for the video SDK's ad add-on (not served by any registry): the native display ad
// listener, told with the loaded ad or null. Ads are not part of this build.
package e.m.a

import sdk.core.ads.model.AdType

interface d_2 {
    fun a(veAd: AdType?)
}
