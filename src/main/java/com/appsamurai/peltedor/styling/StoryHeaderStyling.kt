package com.appsamurai.peltedor.styling

import android.graphics.drawable.Drawable

/**
 * Which parts of the header over a playing story are shown, and the icons of its close and share
 * buttons (null keeps the SDK's own).
 */
data class StoryHeaderStyling(
    val isTitleVisible: Boolean = true,
    val isIconVisible: Boolean = true,
    val isCloseButtonVisible: Boolean = true,
    val closeButtonIcon: Drawable? = null,
    val shareButtonIcon: Drawable? = null
)
