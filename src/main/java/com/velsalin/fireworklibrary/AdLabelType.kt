package com.velsalin.fireworklibrary

/**
 * Defines the type of a ad label to be used on an ad video.
 */
enum class AdLabelType(val type: Int) {
    /**
     * A 'SPONSORED' label.
     */
    SPONSORED(1),

    /**
     * An 'AD' label.
     */
    AD(2)
}
