/*
 * Declares the Retrofit endpoints for video, feed, ad, engagement and tracking requests; a
 * Retrofit instance turns each method into an HTTP call. Suspend methods return the decoded body
 * and must run in a coroutine. The other methods return a Call that does nothing until the caller
 * runs execute or enqueue. Relative paths resolve against the base URL, while @Url methods take a
 * full address instead. Most methods take a header map, and every entry in it is sent as a request
 * header.
 */
package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.livestream.api.model.ProductDto
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.VideoFeed

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface FireworkWebService {

    /**
     * The {video} placeholder is filled with the URL-encoded argument. A String result is the raw
     * body text, which needs a plain-string converter such as Retrofit's scalars converter.
     * Because the method suspends, a non-success status is thrown as an exception rather than
     * returned.
     */
    @GET("api/videos/{video}")
    @Suppress("PropertyName")
    suspend fun getVideo(@Path("video") video: String, @HeaderMap headers: HashMap<String, String>): String

    /**
     * The video id goes in the query string, and the reply must be a JSON array that the
     * configured JSON converter can decode into products.
     */
    @GET("api/products")
    suspend fun getProductDetails(@Query("video_id") videoId: String,
                                  @HeaderMap headers: HashMap<String, String>): List<ProductDto>

    /**
     * Uses the same path as getVideoPixelFile below. This one suspends and returns the body, while
     * the other returns Call<String>. If the path changes, change both.
     */
    @GET("api/videos/{id}/pixels")
    @Suppress("PropertyName")
    suspend fun getVastFile(@Path("id") id: String,
                            @QueryMap query: MutableMap<String, String>,
                            @HeaderMap headers: HashMap<String, String>): String

    @GET
    suspend fun getPlayParams(@Url url: String): String

    /**
     * The static Content-Type header also sets the media type of the String body, so the caller
     * must pass text that is already JSON. The same holds for each POST below that declares
     * application/json.
     */
    @POST("api/videos/{video_id}/engagements")
    @Headers("Content-Type: application/json")
    fun postEngageVideo(@Path("video_id") videoId: String,
                        @Body body: String,
                        @HeaderMap headers: HashMap<String, String>): Call<String>

    /**
     * Retrofit leaves out query parameters whose value is null, so a null embedInstanceId or
     * publisherClientId drops that parameter from the URL.
     */
    @GET("embed/videos")
    fun getVideoFeed(@HeaderMap headers: HashMap<String, String>,
                     @Query("page_size") pageSize: Int,
                     @Query("embed_instance_id") embedInstanceId: String?,
                     @Query("publisher_client_id") publisherClientId: String?): Call<VideoFeed>

    /**
     * Here embedInstanceId is not nullable, so it is always sent. The exclude_ids value is passed
     * through as one string, in whatever format the caller builds.
     */
    @GET("api/tag_category/{category}/videos")
    fun getVideoFeedForCategory(@Path("category") category: String,
                                @HeaderMap headers: HashMap<String, String>,
                                @Query("exclude_ids") ids: String,
                                @Query("embed_instance_id") embedInstanceId: String,
                                @Query("ad_mode") adMode: Int): Call<VideoFeed>

    /**
     * Uses the same embed/videos path as getVideoFeed, but sends exclude_ids and ad_mode instead
     * of page_size.
     */
    @GET("embed/videos")
    fun getSuggestedVideoFeed(@Query("exclude_ids") ids: String,
                              @Query("embed_instance_id") embedInstanceId: String?,
                              @Query("publisher_client_id") publisherClientId: String?,
                              @HeaderMap headers: HashMap<String, String>,
                              @Query("ad_mode") adMode: Int): Call<VideoFeed>

    @GET("embed/publishers/{app_id}/videos")
    fun getServerFeed(@Path("app_id") appId: String,
                      @HeaderMap headers: HashMap<String, String>): Call<VideoFeed>

    @GET("api/publishers/{app_id}/ad_units")
    fun getAdConfiguration(@Path("app_id") appId: String,
                           @HeaderMap headers: HashMap<String, String>): Call<String>

    /**
     * Each map entry becomes its own query parameter.
     */
    @GET("api/ad_setting")
    fun getAdConfigurationoV3(@QueryMap params: Map<String, String>,
                              @HeaderMap headers: HashMap<String, String>): Call<String>

    @POST("api/videos/{video}/views")
    @Headers("Content-Type: application/json")
    fun markVideoViewed(@Path("video") video: String,
                        @Body body: String,
                        @HeaderMap headers: HashMap<String, String>): Call<String>

    @POST("api/embed_instances")
    @Headers("Content-Type: application/json")
    fun reportEmbedInstanceId(@Body clickBody: String,
                              @HeaderMap headers: HashMap<String, String>): Call<String>

    @POST("api/videos/{id}/shares")
    @Headers("Content-Type: application/json")
    fun shareVideo(@Path("id") id: String,
                   @Body body: String,
                   @HeaderMap headers: HashMap<String, String>): Call<String>

    @POST("api/videos/{id}/picked_videos")
    @Headers("Content-Type: application/json")
    fun postEmbedClick(@Path("id") sourceVideoId: String,
                       @Body clickBody: String,
                       @HeaderMap headers: HashMap<String, String>): Call<String>

    @POST("api/embed_impressions")
    @Headers("Content-Type: application/json")
    fun postEmbedImpression(@Body body: String,
                            @HeaderMap headers: HashMap<String, String>): Call<String>

    @POST("api/cta_impressions")
    @Headers("Content-Type: application/json")
    fun postEmbedCtaImpression(@Body body: String,
                               @HeaderMap headers: HashMap<String, String>): Call<String>

    @POST("api/thumbnail_impressions")
    @Headers("Content-Type: application/json")
    fun thumbnailImpression(@Body body: String,
                            @HeaderMap headers: HashMap<String, String>): Call<String>

    /**
     * Posts the body as UTF-8 XML, and unlike most calls here it sends no header map.
     */
    @POST("api/fwai/ad_videos")
    @Headers("Content-Type: application/xml; charset=utf-8")
    fun postVastAdToService(@Body body: String): Call<VastAds>

    @GET
    fun getVastAd(@Url url: String): Call<String>

    @POST("api/videos/scroll_videos")
    @Headers("Content-Type: application/json")
    fun scrollVideos(@Body body: String,
                     @HeaderMap headers: HashMap<String, String>): Call<String>

    @POST("api/videos/scroll_end_videos")
    @Headers("Content-Type: application/json")
    fun scrollVideosEnd(@Body body: String,
                        @HeaderMap headers: HashMap<String, String>): Call<String>

    @GET("api/videos/{id}/pixels")
    @Suppress("PropertyName")
    fun getVideoPixelFile(@Path("id") id: String,
                          @QueryMap query: MutableMap<String, String>,
                          @HeaderMap headers: HashMap<String, String>): Call<String>


    /**
     * Overloads the suspend getVastFile by taking a full ad tag URL instead of a video id. Kotlin
     * picks between the two by their parameter lists.
     */
    @GET
    fun getVastFile(@Url ad_tag_url: String,
                    @HeaderMap headers: HashMap<String, String>): Call<String>

    @Headers("Content-Type: application/json")
    @POST
    fun getPlayerUrl(@Url eventUrl: String, @Body requsetBody: String): Call<String>

    @Headers("Content-Type: application/json")
    @POST
    fun actionClicked(@Url eventUrl: String, @Body body: String, @HeaderMap headers: HashMap<String, String>): Call<String>

    @Headers("Content-Type: application/json")
    @POST
    fun createSession(@Url fusionUrl: String, @Body body: String): Call<String>


    /**
     * The nullable placementId and adTagId are omitted when null. Width and height are sent as
     * decimal text.
     */
    @GET("api/ad_videos")
    fun getVideoAd(@Query("oauth_app_uid") oauthAppUid: String,
                   @Query("ad_target_platform") adTargetPlatform: String,
                   @Query("ad_setting_id") adSettingId: String,
                   @Query("placement_id") placementId: String?,
                   @Query("ad_tag_id") adTagId: String?,
                   @Query("player_width") playerWidth: Int,
                   @Query("player_height") playerHeight: Int,
                   @HeaderMap headers: HashMap<String, String>): Call<VastAds>

    /**
     * With no Content-Type annotation, the body's media type is whatever the string converter
     * assigns.
     */
    @POST
    fun postRewardEarned(@Url eventUrl: String, @Body body: String): Call<String>

}
