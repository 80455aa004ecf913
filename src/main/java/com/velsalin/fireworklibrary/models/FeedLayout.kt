/*
 * Lists feed layouts, each with a numeric code and string name.
 */
package com.velsalin.fireworklibrary.models

//Layout
enum class FeedLayout(val intValue: Int, val rawValue: String) {
    HORIZONTAL(1, "horizontal"),
    VERTICAL(2, "vertical"),
    GRID(3, "grid"),
}
