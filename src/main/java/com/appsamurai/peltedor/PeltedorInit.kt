package com.appsamurai.peltedor

import app.peltedor.SegmentationSyncObserver

/**
 * Settings a PeltedorView loads its story groups with: the token (peltedorId) that names the
 * stories of one app, the user's segments, and the user data that fills "@{key}" placeholders.
 */
class PeltedorInit @JvmOverloads constructor(
    val peltedorId: String,
    val segmentation: PeltedorSegmentation = PeltedorSegmentation(),
    userData: Map<String, String> = emptyMap()
) {
    /**
     * Assigning new user data tells the owner (the PeltedorView) to apply it.
     */
    var userData: Map<String, String> = userData
        set(value) {
            field = value
            onUserDataUpdate?.invoke()
        }

    /**
     * The owner's handler is handed on to the segmentation, which runs it when the segments change.
     */
    var onSegmentationUpdate: (() -> Unit)? by SegmentationSyncObserver(this, {}, this)

    var onUserDataUpdate: (() -> Unit)? = null
}
