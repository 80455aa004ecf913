/*
 * Turns a VAST XML string into a VASTModel. parse builds a DOM and walks every Tracking element,
 * putting each URL either into a per-event list or, for progress events, into an ordered list of
 * offset and URL pairs. It then adds the first Duration text. Each call replaces the model, and
 * progress offsets become timed entries only after the model's prepare.
 */
package com.velsalin.fireworklibrary.vast

import com.velsalin.fireworklibrary.vast.model.TRACKING_EVENTS_TYPE
import com.velsalin.fireworklibrary.vast.model.VASTModel
import org.w3c.dom.Element
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.xml.sax.InputSource

/**
 * Reads the Tracking elements of a VAST file into a [VASTModel]. A file that does not parse
 * leaves [vastModel] null.
 */
class VASTProcessor {
    var vastModel: VASTModel? = null
        private set

    fun parse(xml: String?) {
        // Cleared first, so blank or unparseable input leaves null rather than the previous file's
        // model.
        vastModel = null
        if (xml.isNullOrBlank()) return
        val document = runCatching {
            DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(InputSource(StringReader(xml)))
        }.getOrNull() ?: return

        val trackingEvents = HashMap<TRACKING_EVENTS_TYPE, MutableList<String>>()
        val progressOffsets = ArrayList<Pair<String, String>>()
        val trackings = document.getElementsByTagName("Tracking")
        for (i in 0 until trackings.length) {
            val tracking = trackings.item(i) as Element
            val url = tracking.textContent?.trim()
            if (url.isNullOrEmpty()) continue
            // Exact, case-sensitive match against the enum entry names; an unrecognised event
            // skips the element.
            val type = TRACKING_EVENTS_TYPE.values()
                .firstOrNull { it.name == tracking.getAttribute("event") } ?: continue
            if (type == TRACKING_EVENTS_TYPE.progress) {
                val offset = tracking.getAttribute("offset")
                // A progress pixel without an offset is dropped; the rest keep document order,
                // duplicates included.
                if (offset.isNotEmpty()) progressOffsets.add(offset to url)
            } else {
                trackingEvents.getOrPut(type) { mutableListOf() }.add(url)
            }
        }
        // Only the first Duration counts, trimmed (" 00:00:30 " becomes "00:00:30"); null when the
        // file has none.
        val duration = document.getElementsByTagName("Duration").item(0)?.textContent?.trim()
        vastModel = VASTModel(trackingEvents, progressOffsets, duration)
    }
}
