/*
 * Fetches a VAST file for one video when constructed, parses it into a model and then fires that
 * model's tracking pixels as playback reports its position. The coroutine started in init builds
 * the query parameters, requests the file on the IO dispatcher and stores the prepared model.
 * Until that finishes the model is null and every handler sends nothing. The player passes
 * millisecond positions to setCurrentOffset, which fires per-second offset pixels and, at second
 * one, the creativeView, start and mute or unmute events; handlePause and handleResume fire their
 * matching events.
 */
package com.velsalin.fireworklibrary.tracking

import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.api.FireworkWebService
import com.velsalin.fireworklibrary.api.PixelWebService
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.vast.VASTProcessor
import com.velsalin.fireworklibrary.vast.model.TRACKING_EVENTS_TYPE
import com.velsalin.fireworklibrary.vast.model.VASTModel
import com.velsalin.fireworklibrary.views.EventReportingHelper
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VastEventTracking(val scope : CoroutineScope, val video: Video, instance: EmbedInstance?) {

    /**
     * Highest whole second already handled, counted in seconds rather than milliseconds; only
     * setCurrentOffset updates it.
     */
    var lastProgress: Long = 0
    private var pixelVastModel: VASTModel? = null
    private val fireworkWebService: FireworkWebService = FwSDK.fireworkWebService
    private val header: HashMap<String, String> = FwSDK.requestHeaders
    private val vastProcessor = VASTProcessor()

    /**
     * Catches failures of the fetch-and-parse coroutine launched in init, so a failed request is
     * only logged and pixelVastModel stays null.
     */
    private val vastExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Util.log("e","ErrorLog"," request to get vast file  $throwable")

    }


    companion object {
        private val pixelWebService: PixelWebService = FwSDK.pixelService

        suspend fun reportVastEvent(
            vastModel: VASTModel?,
            type: TRACKING_EVENTS_TYPE
        ) {
            // Sends each URL listed for the event type, one after another, on the IO dispatcher. A
            // null model or no URLs for the type sends nothing, and a failed request is thrown to
            // the caller.
            vastModel?.trackingEvents?.get(type)?.forEach {
                withContext(Dispatchers.IO) {
                    pixelWebService.reportVastEvent2(
                        it,
                        FwSDK.requestHeaders
                    )
                }
            }
        }
    }

    init {
        scope.launch(vastExceptionHandler) {
            val trackingParams = HashMap<String, String>()
            addTrackingParams(instance, video, trackingParams)
            getPixelVast(video.encodedId, trackingParams)
        }
    }

    private suspend fun getPixelVast(encodedId: String,dataMap: MutableMap<String, String>) {
        withContext(Dispatchers.IO) {
            val response = fireworkWebService.getVastFile(
                encodedId,dataMap, FwSDK.requestHeaders
            )

            vastProcessor.parse(response)

            // The model is read from the processor only after parse has run on the response.
            pixelVastModel = vastProcessor.vastModel
            pixelVastModel?.prepare()
        }
    }

    suspend fun handlePause() {
        pixelVastModel?.let {
            reportVastEvent(it, TRACKING_EVENTS_TYPE.pause)
        }
    }

    private suspend fun handleProgressEvent(vastModel: VASTModel?, currentPos: Long) {
        // Floors the position to a whole second in milliseconds, so 2750 becomes 2000 before the
        // lookup.
        val t = (currentPos / 1000) * 1000
        val urlString: String? = vastModel?.htOffsetDurations?.get(t)
        urlString?.let {
            pixelWebService.reportVastEvent2(urlString, header)
        }
    }
    
    suspend fun handleResume() {
        pixelVastModel?.let {
            reportVastEvent(it, TRACKING_EVENTS_TYPE.resume)
        }
    }

    /**
     * Returns the new highest handled second. Example: lastPosition 0 and currentPosition 1500
     * give seconds 1, look up key 1000 and fire the start events; a later 1900 gives 1 again and
     * returns 1 without firing anything.
     */
    private suspend fun handleVastEvents(currentPosition: Long, lastPosition: Long): Long {

        var duration = 0L
        val seconds = currentPosition / 1000

        // Positions at or below the last handled second, including backward seeks and second zero,
        // fire nothing and keep the old value, so each second fires at most once per instance.
        if (seconds <= lastPosition) return lastPosition
        duration = seconds

        val vastModel = pixelVastModel
        val t = seconds * 1000
        val urlString: String? = vastModel?.htOffsetDurations?.get(t)

        // The offset pixel runs in its own coroutine with its failures logged, so it neither
        // delays nor breaks the event reports below.
        urlString?.let {
            scope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        pixelWebService.reportVastEvent2(urlString, header)
                    }
                } catch (e: Exception) {
                    Util.log("e","ErrorLog"," request to report offset pixel  $e")
                }
            }
        }
        // The start group fires only on the call that first reaches second one; if the first
        // handled position is already two seconds or later, it is never sent.
        if (seconds.toInt() != 1) return duration

        // These reports run in the calling coroutine, so a failed request propagates to the caller
        // of setCurrentOffset.
        reportVastEvent(pixelVastModel, TRACKING_EVENTS_TYPE.creativeView)
        reportVastEvent(pixelVastModel, TRACKING_EVENTS_TYPE.start)
        var vastEvent = TRACKING_EVENTS_TYPE.unmute
        if (EventReportingHelper.isMuted()) {
            vastEvent = TRACKING_EVENTS_TYPE.mute
        }
        reportVastEvent(pixelVastModel, vastEvent)

        return duration
    }

    private fun addTrackingParams(
        embedInstance: EmbedInstance?,
        video: Video,
        trackingParams: HashMap<String, String>) {
        // The map is newly created by the caller in init, so this guard passes there.
        if(!trackingParams.containsKey("video_id")){
            val emptyString = ""
            // Missing ids and values are sent as empty strings.
            trackingParams["embed_instance_id"] = embedInstance?.id ?: emptyString
            trackingParams["format"] = "vast"
            trackingParams["video_id"] = video.encodedId
            trackingParams["variant"] = video.variant ?: emptyString
            trackingParams["external"] = "false"
            trackingParams["session_id"] = FwSDK.sessionId ?: emptyString
            trackingParams["duration"] = video.duration.toString()
            trackingParams["user_id"] = FwSDK.userId ?: emptyString
            trackingParams["platform"] = Util.platform
            trackingParams["product"] = Util.product
            trackingParams["product_version"] = Util.productVersion
            trackingParams["os_version"] = Util.osVersion
            // visitor_id carries the same user id as user_id.
            trackingParams["visitor_id"] = FwSDK.userId ?: emptyString
            trackingParams["app_context_type"] = if(video.isEmbedGrid) "embed_grid" else "embed_player"
            trackingParams["autoplay"] = if (video.isEmbedGrid) "true" else "false"
            trackingParams["oauth_app_uid"] = FwSDK.clientId
            trackingParams["product_version"] = Util.productVersion
            // A null livestream or status becomes the text "null" here, because toString on a null
            // value returns it.
            trackingParams["live_stream_status"] = video.livestream?.status.toString().lowercase()

            if(video.isEmbedGrid){
                embedInstance?.presentation?.let {
                    trackingParams["presentation"] = it
                }
            }
            // Grid videos are always reported as autoplay; other videos use the instance's
            // trigger, or "unknown" when there is none.
            trackingParams["play_trigger"] = if (video.isEmbedGrid){
                "autoplay"
            }else{
                embedInstance?.playTrigger ?: "unknown"
            }

            // Without an instance, the embed grid context is used. Channel and playlist ids are
            // added only for those two contexts.
            val context = embedInstance?.contextId ?: "embed_grid"
            trackingParams["context"] = context

            when (context) {
                "channel" -> {
                    embedInstance?.channelId?.let {
                        trackingParams["channel_id"] = it
                    }
                }
                "playlist" -> {
                    embedInstance?.channelId?.let {
                        trackingParams["channel_id"] = it
                    }

                    embedInstance?.playlistId?.let {
                        trackingParams["playlist_id"] = it
                    }
                }
            }
        }
    }

   /**
    * offset is in milliseconds; the returned second is kept so the next call compares against it.
    */
   suspend fun setCurrentOffset(offset: Long) {
        lastProgress = handleVastEvents(
            offset,
            lastProgress
        )
    }
}
