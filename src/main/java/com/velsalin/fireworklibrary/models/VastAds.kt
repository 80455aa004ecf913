package com.velsalin.fireworklibrary.models

import com.google.gson.annotations.SerializedName

/**
 * The ads of an ad-video response (api/fwai/ad_videos, api/ad_videos).
 */
data class VastAds(
    val ads: List<VastAd> = emptyList()
)

/**
 * One VAST linear ad: its media and the pixels to fire as it plays.
 */
data class VastAd(
    @SerializedName("ad_id") val adId: String? = null,
    val caption: String? = null,
    @SerializedName("media_url") val mediaUrl: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    val duration: Double = 0.0,
    val width: Int = 0,
    val height: Int = 0,
    @SerializedName("click_url") val clickUrl: String? = null,
    @SerializedName("click_tracking_url") val clickTrackingUrl: String? = null,
    @SerializedName("impression_url") val impressionUrl: String? = null,
    @SerializedName("start_url") val startUrl: String? = null,
    @SerializedName("first_quartile_url") val firstQuartileUrl: String? = null,
    @SerializedName("midpoint_url") val midpointUrl: String? = null,
    @SerializedName("third_quartile_url") val thirdQuartileUrl: String? = null,
    @SerializedName("complete_url") val completeUrl: String? = null,
    @SerializedName("error_url") val errorUrl: String? = null,
    @SerializedName("skip_offset") val skipOffset: Int = 0
)
