/*
 * Runs ShareUrlFetcher on the IO dispatcher, so the fetch happens off the caller's thread and run
 * returns only after it finishes.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.models.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareUrlLauncher(
    private val video: Video,
    private val embedInstance: EmbedInstance
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            ShareUrlFetcher(video, embedInstance).fetch()
        }
    }
}
