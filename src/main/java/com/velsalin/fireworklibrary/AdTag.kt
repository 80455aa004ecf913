/*
 * Holds one ad tag's text, SDK and format, with an optional id and insertion value.
 */
package com.velsalin.fireworklibrary

data class AdTag(
    val id: String?,
    val tag: String,
    val sdk: String,
    val adFormat: String,
    val adInsertion: String?
)
