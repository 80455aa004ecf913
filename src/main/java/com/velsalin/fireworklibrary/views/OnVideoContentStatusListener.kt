/*
 * Receives a content status and message, e.g. LoadingContentFailed, "SDK not initialized".
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.models.VideoContentStatus

interface OnVideoContentStatusListener {
    fun onVideoContentStatusChanged(status: VideoContentStatus, message: String)
}
