package com.velsalin.fireworklibrary

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.velsalin.fireworklibrary.api.FireworkRepository
import com.velsalin.fireworklibrary.api.FireworkWebService
import com.velsalin.fireworklibrary.api.PixelWebService
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.NowPlayingDataModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoContentStatus
import com.velsalin.fireworklibrary.utils.UserLoginStatus
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.views.OnVideoContentStatusListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import sdk.core.ads.model.AdType
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Entry point of the video SDK: start-up and session, the OAuth token, request headers, the web
 * services, embed instances, visitor events and the host's hooks (CTA handler, video events).
 */
object FwSDK {

    /**
     * Lets the host open a CTA itself; returning true stops the SDK's own web view.
     */
    interface CtaClickHandler {
        fun onCtaClick(label: String, url: String?): Boolean
    }

    /**
     * Receives the player's video events ("video-start", "video-click-cta", ...) with the
     * video_id, caption and has_cta properties.
     */
    interface VideoEventListener {
        fun onVideoEvent(eventName: String, properties: JSONObject)
    }

    interface FwAdListener {
        fun onAdLoaded(adModel: AdModel?)
    }

    interface RewardListener {
        fun onRewardEarned(encodedId: String, caption: String?, adType: AdType, reward: Int)
    }

    interface UserLoginListener {
        fun onLoginStatus(status: UserLoginStatus, message: String)
    }

    private const val TAG = "FwSDK"
    private const val PREF_GUEST_ID = "fw_guest_id"

    var context: Context? = null
        private set

    var clientId: String = ""
    var guestId: String = ""
    var sessionId: String? = null
    var userId: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: Int = 0
    var advertisingId: String? = null
    private var codeVerifier: String? = null

    /**
     * 1 on a tablet-sized screen, 0 on a phone.
     */
    var deviceType: Int = 0
    var baseShareUrl: String? = null
    var sdkStatus: SdkStatus? = null
        private set

    /**
     * The SDK's status for views: a feed view stops waiting once initialization has failed.
     */
    val sdkStatusLiveData = MutableLiveData<SdkStatus>()

    var ctaClickHandler: CtaClickHandler? = null
    var videoEventListener: VideoEventListener? = null
    private var userLoginListener: UserLoginListener? = null
    var videoContentStatusListener: OnVideoContentStatusListener? = null
    private var adConfigApp: AdConfig? = null
    private var videoAd: Video? = null
    private var imaVideoAd: Video? = null
    private var displayStatusBar: Boolean = false

    val embedInstances = HashMap<Int, EmbedInstance>()
    val nowPlayingDataModel: NowPlayingDataModel = NowPlayingDataModel
    val requestHeaders = HashMap<String, String>()

    val fireworkWebService: FireworkWebService by lazy { FireworkWebServiceProvider() }
    val pixelService: PixelWebService by lazy { createPixelWebService() }
    @get:JvmName("feedClientValue")
    private val feedClient by lazy { FeedClientProvider() }

    val nabooExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.v(TAG, "Request failed: $exception")
    }

    /**
     * Shared links to play once the SDK has logged in.
     */
    private val pendingPlays = ArrayList<String>()

    private val sdkScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + nabooExceptionHandler)
    private var tokenRefreshJob: Job? = null

    /**
     * Starts the SDK once: keeps the application context, watches the app's foreground state and
     * logs in, sets up the session and loads the ad settings in the background. Feed views become
     * ready once the login has succeeded.
     */
    @JvmOverloads
    fun initialize(context: Context, clientId: String = "", partnerUserId: String = "") {
        if (this.context != null) return
        val appContext = context.applicationContext ?: context
        this.context = appContext
        this.clientId = clientId
        guestId = loadGuestId(appContext)
        deviceType = if ((appContext.resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) 1 else 0
        ProcessLifecycleOwner.get().lifecycle.addObserver(FwSDKLifecycleObserver())
        sdkScope.launch {
            try {
                initializeCoroutine(partnerUserId, appContext)
            } catch (e: Exception) {
                notifySdkStatus(SdkStatus.InitializationFailed, e.toString())
            }
        }
    }

    private fun loadGuestId(context: Context): String {
        val prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
        return prefs.getString(PREF_GUEST_ID, null) ?: generateUuid().also {
            prefs.edit().putString(PREF_GUEST_ID, it).apply()
        }
    }

    fun requireApplicationContext(): Context =
        context ?: throw IllegalStateException("FwSDK is not initialized")

    fun getRedirectUri(): String = "${requireApplicationContext().packageName}://fwlogin"

    fun getCodeVerifier(): String? = codeVerifier

    fun setCodeVerifier(verifier: String?) {
        codeVerifier = verifier
    }

    fun getUserLoginListener(): UserLoginListener? = userLoginListener

    fun setAdConfigApp(adConfig: AdConfig?) {
        adConfigApp = adConfig
    }

    fun getVideoAd(): Video? = videoAd

    fun setVideoAd(video: Video?) {
        videoAd = video
    }

    fun getImaVideoAd(): Video? = imaVideoAd

    fun setImaVideoAd(video: Video?) {
        imaVideoAd = video
    }

    fun setDisplayStatusBar(display: Boolean) {
        displayStatusBar = display
    }

    fun generateUuid(): String = UUID.randomUUID().toString()

    /**
     * Sets the headers every request carries; the Authorization header follows the token.
     */
    fun configureEndpoints() {
        synchronized(requestHeaders) {
            requestHeaders["Accept"] = "application/json"
            requestHeaders["x-client-id"] = clientId
            requestHeaders["x-guest-id"] = guestId
            sessionId?.let { requestHeaders["x-session-id"] = it }
            requestHeaders["User-Agent"] =
                "${Util.product}/${Util.productVersion} (${Util.platform} ${Util.osVersion})"
        }
    }

    /**
     * Keeps the tokens of an OAuth response. Returns the refresh token and the seconds until the
     * access token expires.
     */
    fun handleTokenResponse(response: JSONObject): Pair<String?, Int> {
        response.optString("access_token").takeIf { it.isNotEmpty() }?.let { token ->
            accessToken = token
            synchronized(requestHeaders) {
                requestHeaders["Authorization"] = "Bearer $token"
            }
        }
        response.optString("refresh_token").takeIf { it.isNotEmpty() }?.let { refreshToken = it }
        response.optString("user_id").takeIf { it.isNotEmpty() }?.let { userId = it }
        expiresIn = response.optInt("expires_in", expiresIn)
        return refreshToken to expiresIn
    }

    /**
     * Asks for a new access token; returns the HTTP code and the response body.
     */
    fun fetchRefreshToken(token: String): Pair<Int, String?> {
        val body = FormBody.Builder()
            .add("grant_type", "refresh_token")
            .add("refresh_token", token)
            .add("client_id", clientId)
            .build()
        val request = Request.Builder()
            .url("${Util.getBaseUrl()}/oauth/token")
            .post(body)
            .build()
        return try {
            OkHttpClient().newCall(request).execute().use { response ->
                response.code to response.body?.string()
            }
        } catch (e: Exception) {
            -1 to e.toString()
        }
    }

    /**
     * Refreshes the token shortly before it expires, for as long as the app is in the foreground.
     */
    fun startTokenRefresh(token: String, expiresIn: Int) {
        tokenRefreshJob?.cancel()
        tokenRefreshJob = sdkScope.launch(Dispatchers.IO) {
            refreshAccessTokenLoop(Ref.IntRef().apply { element = expiresIn },
                Ref.ObjectRef<String?>().apply { element = token },
                Ref.IntRef())
        }
    }

    fun loadAdvertisingId(context: Context) {
        advertisingId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Adds the session fields to the common fields of visitor events.
     */
    fun populateCommonFields(fields: HashMap<String, String>) {
        synchronized(fields) {
            fields["oauth_app_uid"] = clientId
            fields["guest_id"] = guestId
            sessionId?.let { fields["session_id"] = it }
            userId?.let { fields["user_id"] = it }
            advertisingId?.let { fields["device_id"] = it }
            fields["locale"] = Locale.getDefault().toString()
        }
    }

    /**
     * Reports a visitor event that belongs to no embed instance, in the background.
     */
    fun trackEvent(eventName: String, appContextType: String?, properties: JSONObject?) {
        val payload = properties ?: JSONObject()
        appContextType?.let { payload.put("app_context_type", it) }
        sdkScope.launch {
            com.velsalin.fireworklibrary.reportVisitorEvent(eventName, null, payload)
        }
    }

    /**
     * Reports a visitor event of an embed instance, in the background.
     */
    fun reportVisitorEvent(eventName: String, embedInstance: EmbedInstance?, properties: JSONObject?) {
        sdkScope.launch {
            com.velsalin.fireworklibrary.reportVisitorEvent(eventName, embedInstance, properties)
        }
    }

    /**
     * Reports a player event of a video and passes it to the host's video event listener.
     */
    fun trackVideoEvent(eventName: String, appContextType: String?, embedInstance: EmbedInstance?, video: Video) {
        val payload = JSONObject()
        payload.put("app_context_type", appContextType)
        payload.put("video_id", video.encodedId)
        payload.put("variant", video.variant)
        reportVisitorEvent(eventName, embedInstance, payload)
        val hostEvent = when (eventName) {
            "engagement:click_cta" -> VideoEvent.videoClickCta
            "engagement:share_video" -> VideoEvent.videoShare
            else -> null
        }
        hostEvent?.let { notifyVideoEvent(it, video) }
    }

    fun notifyVideoEvent(eventName: String, video: Video) {
        val listener = videoEventListener ?: return
        val properties = JSONObject()
        properties.put("video_id", video.encodedId)
        properties.put("caption", video.caption ?: "")
        properties.put("has_cta", !video.metadata.isNullOrEmpty())
        try {
            listener.onVideoEvent(eventName, properties)
        } catch (e: Exception) {
            Log.v(TAG, "Video event listener failed: $e")
        }
    }

    fun initializeSdk(appContext: Context) {
        if (context == null) context = appContext.applicationContext ?: appContext
    }

    fun notifySdkStatus(status: SdkStatus, message: String) {
        val waiting = synchronized(pendingPlays) {
            sdkStatus = status
            if (status == SdkStatus.Initialized) pendingPlays.toList().also { pendingPlays.clear() } else emptyList()
        }
        sdkStatusLiveData.postValue(status)
        Log.i(TAG, "SDK status $status $message")
        waiting.forEach { play(it) }
    }

    /**
     * Marks the embed instances authorized (their feeds may load) or not.
     */
    fun applyAuthorized(instances: Map<Int, EmbedInstance>, authorized: Boolean) {
        instances.values.forEach { it.ready.value = authorized }
    }

    /**
     * Runs on a background dispatcher after a return to the foreground, hence postValue.
     */
    fun resumeForeground() {
        embedInstances.values.forEach { it.activeState.postValue(true) }
    }

    fun onAppBackgrounded() {
        tokenRefreshJob?.cancel()
        tokenRefreshJob = null
        embedInstances.values.forEach { it.activeState.value = false }
    }

    fun onAppForegrounded() {
        if (context == null || sdkStatus != SdkStatus.Initialized) return
        sdkScope.launch {
            processAppForegrounded()
            resumeSession()
            onAppForegroundedCoroutine()
        }
    }

    fun fetchAdConfig() {
        sdkScope.launch(Dispatchers.IO) {
            loadAdConfigForApp()
        }
    }

    fun getFeedClient(): OkHttpClient = feedClient

    /**
     * The embed instance of a feed, made on first use. A new one is ready at once when the SDK
     * is already logged in.
     */
    @JvmOverloads
    fun getOrCreateEmbedInstance(feedId: Int, startPosition: Int = 0): EmbedInstance {
        return embedInstances.getOrPut(feedId) {
            EmbedInstance(feedId, startPosition).also {
                it.ready.value = sdkStatus == SdkStatus.Initialized
            }
        }
    }

    fun notifyAdReceived(listener: FwAdListener?, adModel: AdModel?) {
        sdkScope.launch {
            listener?.onAdLoaded(adModel)
        }
    }

    fun notifyRewardEarned(encodedId: String, caption: String?, adType: AdType, reward: Int) {
        Log.i(TAG, "Reward $reward for $encodedId ($adType) ${caption ?: ""}")
    }

    /**
     * Ads are not part of this build: a VAST document brings no ad.
     */
    fun handleVastXml(xml: String, listener: FwAdListener?) {
        notifyAdReceived(listener, null)
    }

    fun loadVastAd(vastUrl: String, listener: FwAdListener?, redirectCount: Int) {
        if (redirectCount <= 0) {
            notifyAdReceived(listener, null)
            return
        }
        sdkScope.launch {
            runVastAdRequest(vastUrl, listener, redirectCount)
        }
    }

    /**
     * Ads are not part of this build: no IMA ad model is made.
     */
    fun createImaAdModel(adTag: String?): AdModel? = null

    /**
     * Asks the API for the shareable player URL of a video; returns the JSON body, or null.
     */
    fun fetchPlayerUrl(videoId: String, appId: String?, channelId: String?, playlistId: String?, embedId: String?): String? {
        val body = JSONObject()
        body.put("video_id", videoId)
        body.put("app_id", appId)
        body.put("channel_id", channelId)
        body.put("playlist_id", playlistId)
        body.put("embed_instance_id", embedId)
        return try {
            val response = fireworkWebService.getPlayerUrl("${Util.getBaseUrl()}/api/player_urls", body.toString()).execute()
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            null
        }
    }

    fun getCountryCode(): String = Locale.getDefault().country

    fun getFragmentTag(url: String): String = "fw_web_client_${url.hashCode()}"

    fun feedParams(feedId: Int): JSONObject {
        val params = JSONObject()
        params.put("oauth_app_uid", clientId)
        embedInstances[feedId]?.let {
            params.put("embed_instance_id", it.id)
            params.put("context", it.contextId)
        }
        return params
    }

    fun notifyVideoContentStatus(status: VideoContentStatus, message: String) {
        videoContentStatusListener?.onVideoContentStatusChanged(status, message)
    }

    /**
     * Opens the full-screen player for a shared video link's player id.
     */
    fun play(encodedParameters: String) {
        // A link opened as the app starts waits for the login that the first feed view starts.
        synchronized(pendingPlays) {
            if (sdkStatus != SdkStatus.Initialized) {
                pendingPlays.add(encodedParameters)
                return
            }
        }
        sdkScope.launch {
            try {
                playTask(encodedParameters)
            } catch (e: Exception) {
                Log.v(TAG, "Shared video not opened: $e")
            }
        }
    }

    fun log(message: String) {
        Log.v(TAG, message)
    }
}
