/*
 * Holds one ad's identifier, interval and offset settings, and its tags.
 */
package com.velsalin.fireworklibrary

data class Ad(
    val id: String?,
    val videoInterval: Int,
    val inititalOffset: Int,
    val refreshInterval: Int,
    val adTags: ArrayList<AdTag>
)
