/*
 * Element names that XmlParser compares by exact, case-sensitive equality; ns is null, so
 * parser.require skips the namespace check.
 */
package com.velsalin.fireworklibrary.models

internal val ns: String? = null
internal const val VAST_TAG_ERROR = "VAST:error"
internal const val AD_TAG = "Ad"
internal const val AD_INLINE = "InLine"
internal const val REDIRECT_TAG = "VASTAdTagURI"
internal const val GOOGLE_START_TAG = "Playlist"
internal const val VAST_START_TAG = "VAST"
internal const val VMAP_START_TAG = "VMAP"
internal const val VMAP_AD_TAG = "AdTagURI"
