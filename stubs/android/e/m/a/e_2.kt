// Stand-in for the video SDK's ad add-on (not served by any registry): takes the rewarded ad
// listener that is shown next. Ads are not part of this build, so no ad is ever shown to it.
package e.m.a

object e_2 {
    var listener: f_2? = null
        private set

    fun a(listener: f_2?) {
        this.listener = listener
    }
}
