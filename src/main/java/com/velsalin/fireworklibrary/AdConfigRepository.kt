/*
 * Turns ad-configuration JSON text, usually the body of a Retrofit response, into an AdConfig with
 * one putAd call per placement. parseAdConfigResponse drops failed responses and missing bodies,
 * then passes the text to parseAdConfig. parseAdConfig reads the top-level flags and walks each
 * placement and its ad tags. Both are default methods, so an implementing object inherits the
 * parsing without overriding it.
 */
package com.velsalin.fireworklibrary

import org.json.JSONObject
import retrofit2.Response

internal interface AdConfigRepository {

    fun parseAdConfig(body: String?): AdConfig? {
        // Text shorter than 12 characters returns null before any parsing. Longer text that is not
        // valid JSON makes the JSONObject constructor throw, and that exception is not caught
        // here.
        if (body.isNullOrEmpty() || body.length < 12) {
            return null
        }
        val json = JSONObject(body)
        val adConfig = AdConfig()
        // Missing keys fall back to the org.json defaults: false for booleans, an empty string for
        // strings and 0 for ints.
        adConfig.dedupDirectAds = json.optBoolean("dedupe_direct_ads")
        adConfig.id = json.optString("id")
        val placements = json.optJSONArray("placements")
        if (placements != null && placements.length() > 0) {
            (0 until placements.length()).forEach { i ->
                val placement = placements.optJSONObject(i)
                if (placement != null) {
                    val placementType = placement.optString("placement_type")
                    if (placementType != null) {
                        val adTagList: ArrayList<AdTag> = ArrayList()
                        val adTags = placement.optJSONArray("ad_tags")
                        if (adTags != null && adTags.length() > 0) {
                            (0 until adTags.length()).forEach { j ->
                                val adTagJson = adTags.optJSONObject(j)
                                val adTag = AdTag(
                                    adTagJson.optString("id"),
                                    adTagJson.optString("ad_tag") ?: "",
                                    adTagJson.optString("ad_sdk") ?: "",
                                    adTagJson.optString("ad_format") ?: "",
                                    adTagJson.optString("ad_insertion_method") ?: ""
                                )
                                adTagList.add(adTag)
                            }
                        }
                        // interstitial interval and offset are taken two lower than configured
                        if (placementType.lowercase() == "interstitial") {
                            // With ad_video_interval 3 and initial_offset 2, the stored Ad gets 1
                            // and 0. A placement missing both keys gets -2 and -2, since optInt
                            // yields 0. The match ignores case, so "Interstitial" also takes this
                            // branch, while the key passed to putAd keeps its original casing.
                            adConfig.putAd(
                                placementType, Ad(
                                    placement.optString("id"),
                                    placement.optInt("ad_video_interval") - 2,
                                    placement.optInt("initial_offset") - 2,
                                    placement.optInt("refresh_interval"), adTagList
                                )
                            )
                        } else {
                            adConfig.putAd(
                                placementType, Ad(
                                    placement.optString("id"),
                                    placement.optInt("ad_video_interval"),
                                    placement.optInt("initial_offset"),
                                    placement.optInt("refresh_interval"), adTagList
                                )
                            )
                        }
                    }
                }
            }
        }

        return adConfig
    }

    fun parseAdConfigResponse(response: Response<String>): AdConfig? {
        var adConfigLocal: AdConfig? = null
        // An unsuccessful status or a null body gives null without parsing, the same result as a
        // body too short to parse.
        if (response.isSuccessful) {
            response.body()?.let {
                adConfigLocal = parseAdConfig(it)
            }
        }
        return adConfigLocal
    }
}
