/*
 * Lists title placements, each with a numeric code and string name.
 */
package com.velsalin.fireworklibrary.models

enum class FeedTitlePosition(val intValue: Int, val rawValue: String) {
    ALIGN_BOTTOM(1, "alignBottom"),
    BELOW(2, "below"),
}
