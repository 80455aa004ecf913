package com.appsamurai.peltedor

import app.peltedor.SegmentationObserver

/**
 * The segments of the user; story groups with segments are shown only to users in one of them.
 */
class PeltedorSegmentation @JvmOverloads constructor(segments: Set<String>? = null) {
    var segments: Set<String>? by SegmentationObserver(this, segments ?: emptySet(), this)

    var onSegmentationUpdate: (() -> Unit)? = null
}
