// Stand-in for the video SDK's ad add-on (not served by any registry): the global callback that
// is told an Int value. Ads are not part of this build.
package e.m.c

interface h_2 {
    fun a(value: Int)
}
