package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.livestream.api.model.ProductDto
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.VideoFeed

import java.util.HashMap

import o.j_2
import o.x1.a
import o.x1.d_2
import o.x1.g_2
import o.x1.h_2
import o.x1.i_2
import o.x1.k_2
import o.x1.l_2
import o.x1.m_2
import o.x1.o_2

interface FireworkWebService {

    /**
     * Returns the raw response body as a String, so the caller has to parse it.
     */
    @d_2("api/videos/{video}")
    @Suppress("PropertyName")
    suspend fun getVideo(@k_2("video") video: String, @g_2 headers: HashMap<String, String>): String

    @d_2("api/products")
    suspend fun getProductDetails(@l_2("video_id") videoId: String,
                                  @g_2 headers: HashMap<String, String>): List<ProductDto>

    /**
     * Uses the same path as getVideoPixelFile below. This one suspends and returns the body, while
     * the other returns j_2<String>. If the path changes, change both.
     */
    @d_2("api/videos/{id}/pixels")
    @Suppress("PropertyName")
    suspend fun getVastFile(@k_2("id") id: String,
                            @m_2 query: MutableMap<String, String>,
                            @g_2 headers: HashMap<String, String>): String

    /**
     * The annotation gives no path, so the whole target comes from the url argument on each call.
     * No headers map is sent.
     */
    @d_2
    suspend fun getPlayParams(@o_2 url: String): String

    /**
     * The body must already be serialized JSON text, because it goes out as a plain String under
     * the JSON content type. The same holds for every method here that declares that header.
     */
    @i_2("api/videos/{video_id}/engagements")
    @h_2("Content-Type: application/json")
    fun postEngageVideo(@k_2("video_id") videoId: String,
                        @a body: String,
                        @g_2 headers: HashMap<String, String>): j_2<String>

    /**
     * getSuggestedVideoFeed uses the same path and adds exclude_ids and ad_mode. Both embed ids
     * are nullable here, but getVideoFeedForCategory requires them to be non-null.
     */
    @d_2("embed/videos")
    fun getVideoFeed(@g_2 headers: HashMap<String, String>,
                     @l_2("page_size") pageSize: Int,
                     @l_2("embed_instance_id") embedInstanceId: String?,
                     @l_2("publisher_client_id") publisherClientId: String?): j_2<VideoFeed>

    /**
     * ids is one String, so several excluded ids must be joined by the caller before this call.
     */
    @d_2("api/tag_category/{category}/videos")
    fun getVideoFeedForCategory(@k_2("category") category: String,
                                @g_2 headers: HashMap<String, String>,
                                @l_2("exclude_ids") ids: String,
                                @l_2("embed_instance_id") embedInstanceId: String,
                                @l_2("ad_mode") adMode: Int): j_2<VideoFeed>

    @d_2("embed/videos")
    fun getSuggestedVideoFeed(@l_2("exclude_ids") ids: String,
                              @l_2("embed_instance_id") embedInstanceId: String?,
                              @l_2("publisher_client_id") publisherClientId: String?,
                              @g_2 headers: HashMap<String, String>,
                              @l_2("ad_mode") adMode: Int): j_2<VideoFeed>

    @d_2("embed/publishers/{app_id}/videos")
    fun getServerFeed(@k_2("app_id") appId: String,
                      @g_2 headers: HashMap<String, String>): j_2<VideoFeed>

    @d_2("api/publishers/{app_id}/ad_units")
    fun getAdConfiguration(@k_2("app_id") appId: String,
                           @g_2 headers: HashMap<String, String>): j_2<String>

    @d_2("api/ad_setting")
    fun getAdConfigurationoV3(@m_2 params: Map<String, String>,
                              @g_2 headers: HashMap<String, String>): j_2<String>

    @i_2("api/videos/{video}/views")
    @h_2("Content-Type: application/json")
    fun markVideoViewed(@k_2("video") video: String,
                        @a body: String,
                        @g_2 headers: HashMap<String, String>): j_2<String>

    @i_2("api/embed_instances")
    @h_2("Content-Type: application/json")
    fun reportEmbedInstanceId(@a clickBody: String,
                              @g_2 headers: HashMap<String, String>): j_2<String>

    @i_2("api/videos/{id}/shares")
    @h_2("Content-Type: application/json")
    fun shareVideo(@k_2("id") id: String,
                   @a body: String,
                   @g_2 headers: HashMap<String, String>): j_2<String>

    @i_2("api/videos/{id}/picked_videos")
    @h_2("Content-Type: application/json")
    fun postEmbedClick(@k_2("id") sourceVideoId: String,
                       @a clickBody: String,
                       @g_2 headers: HashMap<String, String>): j_2<String>

    @i_2("api/embed_impressions")
    @h_2("Content-Type: application/json")
    fun postEmbedImpression(@a body: String,
                            @g_2 headers: HashMap<String, String>): j_2<String>

    @i_2("api/cta_impressions")
    @h_2("Content-Type: application/json")
    fun postEmbedCtaImpression(@a body: String,
                               @g_2 headers: HashMap<String, String>): j_2<String>

    @i_2("api/thumbnail_impressions")
    @h_2("Content-Type: application/json")
    fun thumbnailImpression(@a body: String,
                            @g_2 headers: HashMap<String, String>): j_2<String>

    /**
     * This is the only endpoint here whose body is XML (utf-8) rather than JSON, and it sends no
     * headers map. The response comes back typed as VastAds, not as a String.
     */
    @i_2("api/fwai/ad_videos")
    @h_2("Content-Type: application/xml; charset=utf-8")
    fun postVastAdToService(@a body: String): j_2<VastAds>

    @d_2
    fun getVastAd(@o_2 url: String): j_2<String>

    @i_2("api/videos/scroll_videos")
    @h_2("Content-Type: application/json")
    fun scrollVideos(@a body: String,
                     @g_2 headers: HashMap<String, String>): j_2<String>

    @i_2("api/videos/scroll_end_videos")
    @h_2("Content-Type: application/json")
    fun scrollVideosEnd(@a body: String,
                        @g_2 headers: HashMap<String, String>): j_2<String>

    @d_2("api/videos/{id}/pixels")
    @Suppress("PropertyName")
    fun getVideoPixelFile(@k_2("id") id: String,
                          @m_2 query: MutableMap<String, String>,
                          @g_2 headers: HashMap<String, String>): j_2<String>


    /**
     * This overload shares its name with the suspending getVastFile above. That one targets a
     * video's pixels path; this one takes a full ad tag URL.
     */
    @d_2
    fun getVastFile(@o_2 ad_tag_url: String,
                    @g_2 headers: HashMap<String, String>): j_2<String>

    /**
     * The target URL is supplied per call, and unlike actionClicked no headers map is sent.
     * createSession and postRewardEarned follow the same pattern.
     */
    @h_2("Content-Type: application/json")
    @i_2
    fun getPlayerUrl(@o_2 eventUrl: String, @a requsetBody: String): j_2<String>

    @h_2("Content-Type: application/json")
    @i_2
    fun actionClicked(@o_2 eventUrl: String, @a body: String, @g_2 headers: HashMap<String, String>): j_2<String>

    @h_2("Content-Type: application/json")
    @i_2
    fun createSession(@o_2 fusionUrl: String, @a body: String): j_2<String>


    /**
     * placementId and adTagId are the only nullable parameters. Player width and height are passed
     * as Ints.
     */
    @d_2("api/ad_videos")
    fun getVideoAd(@l_2("oauth_app_uid") oauthAppUid: String,
                   @l_2("ad_target_platform") adTargetPlatform: String,
                   @l_2("ad_setting_id") adSettingId: String,
                   @l_2("placement_id") placementId: String?,
                   @l_2("ad_tag_id") adTagId: String?,
                   @l_2("player_width") playerWidth: Int,
                   @l_2("player_height") playerHeight: Int,
                   @g_2 headers: HashMap<String, String>): j_2<VastAds>

    @i_2
    fun postRewardEarned(@o_2 eventUrl: String, @a body: String): j_2<String>

}
