/*
 * Classifies an XML ad response and extracts a redirect URL when there is one. parseResponse
 * sniffs the raw text with detectFormat, moves a pull parser to the root tag, and hands it to the
 * matching parse function. That function requires the expected root name and walks events until it
 * reaches a deciding tag. Results pair a VastType value with a string that is filled only for
 * REDIRECT; an unknown format or no deciding tag gives INVALID and an empty string.
 */
package com.velsalin.fireworklibrary.models

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.nio.charset.StandardCharsets

object XmlParser {

    /**
     * Tests each UTF-8 line for VAST, then VMAP, then Playlist as plain substrings and returns the
     * first hit, so a line holding both VMAP and VAST yields VAST; the stream is not closed here.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    fun detectFormat(inputStream: InputStream): XmlFormat {
        val reader = InputStreamReader(inputStream, StandardCharsets.UTF_8)
        val br = BufferedReader(reader)
        var line = br.readLine()
        while (line != null) {
            if (line.contains(XmlFormat.VAST.value)) {
                return XmlFormat.VAST
            } else if (line.contains(XmlFormat.VMAP.value)) {
                return XmlFormat.VMAP
            } else if (line.contains(XmlFormat.GOOGLE_CUSTOM.value)) {
                return XmlFormat.GOOGLE_CUSTOM
            }
            line = br.readLine()
        }
        return XmlFormat.UNKNOW
    }

    /**
     * Parses the string twice, as bytes for detection and through a StringReader; nextTag skips
     * the prolog to the root start tag that each parse function requires.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    fun parseResponse(response: String): Pair<String, String> {
        val format = detectFormat(ByteArrayInputStream(response.toByteArray()))
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(response))
        parser.nextTag()
        return when (format) {
            XmlFormat.VAST -> parseVast(parser)
            XmlFormat.VMAP -> parseVmap(parser)
            XmlFormat.GOOGLE_CUSTOM -> parsePlaylist(parser)
            else -> Pair(VastType.INVALID.value, "")
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    fun parsePlaylist(parser: XmlPullParser): Pair<String, String> {

        var eventType = parser.eventType

        // Throws XmlPullParserException if the root tag is not Playlist, before any scanning.
        parser.require(
            XmlPullParser.START_TAG,
            ns, GOOGLE_START_TAG
        )

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && parser.name == AD_TAG) {
                eventType = parser.next()
                if (eventType == XmlPullParser.TEXT) {
                    return Pair(VastType.REDIRECT.value, parser.text)
                }
            }
            eventType = parser.next()
        }
        return Pair(VastType.INVALID.value, "")
    }

    /**
     * The first InLine or VASTAdTagURI start tag in document order decides: InLine gives VALID,
     * and the URI tag gives REDIRECT with its text untrimmed.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    fun parseVast(parser: XmlPullParser): Pair<String, String> {
        var eventType = parser.eventType

        parser.require(
            XmlPullParser.START_TAG,
            ns,
            VAST_START_TAG
        )

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {

                if (parser.name == AD_INLINE) {
                    return Pair(VastType.VALID.value, "")
                } else if (parser.name == REDIRECT_TAG) {
                    eventType = parser.next()
                    if (eventType == XmlPullParser.TEXT) {
                        return Pair(VastType.REDIRECT.value, parser.text)
                    }
                }
            }

            eventType = parser.next()
        }
        return Pair(VastType.INVALID.value, "")
    }

    @Throws(XmlPullParserException::class, IOException::class)
    fun parseVmap(parser: XmlPullParser): Pair<String, String> {
        var eventType = parser.eventType

        parser.require(
            XmlPullParser.START_TAG,
            ns, VMAP_START_TAG
        )

        while (eventType != XmlPullParser.END_DOCUMENT) {
            // The first AdTagURI whose next event is text supplies the redirect.
            if (eventType == XmlPullParser.START_TAG && parser.name == VMAP_AD_TAG) {
                eventType = parser.next()
                if (eventType == XmlPullParser.TEXT) {
                    return Pair(VastType.REDIRECT.value, parser.text)
                }
            }
            eventType = parser.next()
        }
        return Pair(VastType.INVALID.value, "")

    }
}
