/*
 * A FrameLayout that wraps its first child PlayerView and drives an ExoPlayer for one URL, either
 * as DASH/HLS/progressive content or as an IMA ad whose tag is that same URL. setUrl builds a
 * bandwidth meter and data source factory, then updatePlayback(true) creates the player lazily
 * through initializePlayer. releasePlayer tears the player down on errors, detach or URL change,
 * and restartPlayer rebuilds it. In frameless mode a sensor subscription feeds accelerometer and
 * gravity readings, remapped for display rotation, into FramelessModule, whose angle and offset
 * rotate, scale and slide the whole view through ScaleCalculator. Player, audio-focus and IMA
 * events arrive through the implemented interfaces and are passed on to AdListener and
 * RotationListener.
 */
package com.velsalin.fireworkplayer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.media.AudioManager
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.view.Surface
import android.widget.FrameLayout
import com.firework.android.exoplayer2.ExoPlaybackException
import com.firework.android.exoplayer2.ExoPlayer
import com.firework.android.exoplayer2.MediaItem
import com.firework.android.exoplayer2.PlaybackException
import com.firework.android.exoplayer2.Player
import com.firework.android.exoplayer2.SimpleExoPlayer
import com.firework.android.exoplayer2.audio.AudioAttributes
import com.firework.android.exoplayer2.ext.ima.ImaAdsLoader
import com.firework.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.firework.android.exoplayer2.mediacodec.MediaCodecUtil
import com.firework.android.exoplayer2.offline.FilteringManifestParser
import com.firework.android.exoplayer2.source.DefaultMediaSourceFactory
import com.firework.android.exoplayer2.source.MediaSource
import com.firework.android.exoplayer2.source.ProgressiveMediaSource
import com.firework.android.exoplayer2.source.dash.DashMediaSource
import com.firework.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.firework.android.exoplayer2.source.hls.HlsMediaSource
import com.firework.android.exoplayer2.ui.PlayerView
import com.firework.android.exoplayer2.upstream.DataSource
import com.firework.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.firework.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.firework.android.exoplayer2.util.ErrorMessageProvider
import com.firework.android.exoplayer2.util.Util
import com.google.ads.interactivemedia.v3.api.AdEvent
import io.reactivex.disposables.Disposable
import kotlin.math.PI
import sdk.player.core.DataSourceFactoryBuilder
import sdk.player.core.PlaybackSettings
import sdk.player.core.SensorEventSource
import sdk.player.frameless.FramelessModule
import sdk.player.frameless.ScaleCalculator

class FireworkExoPlayer @JvmOverloads constructor(
    val viewContext: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(viewContext, attrs, defStyleAttr), Player.EventListener, AudioManager.OnAudioFocusChangeListener, AdEvent.AdEventListener {
    /**
     * Non-null only between startFramelessModule and releaseFramelessModule, and
     * startFramelessModule checks it so it does not subscribe to sensors twice.
     */
    var framelessModule: FramelessModule? = null
    var exoPlayer: ExoPlayer? = null
    private lateinit var playerView: PlayerView
    /**
     * Also serves as a flag: setUrl creates it and releasePlayer clears it, and updatePlayback
     * calls setUrl again when it is null.
     */
    private var bandwidthMeter: DefaultBandwidthMeter? = null
    /**
     * Replaced by setUrl and cleared by releasePlayer; createMediaSource2 force-unwraps it, so
     * setUrl must run after any release before content playback starts.
     */
    var dataSourceFactory: DataSource.Factory?= DefaultDataSourceFactory(context)
    /**
     * Last angle in degrees passed to applyRotation, reused by applyVideoScale so that a rescale
     * keeps the current tilt.
     */
    var degree = 0.0f
    var displayRotation = 0
    var bFrameless = false
    var autoPlayFrameless = false
    var autoPlay = false
    /**
     * Requested play state; it is applied again when the player becomes ready and on every
     * updatePlayback.
     */
    var bPlay = false
    var revealType = ""
    private var volume = 1.0f
    var repeatPlayback = PlaybackSettings.isRepeatEnabled()
    var srcUrl: String? = null
    var lockTime = 0L
    private var disposable: Disposable? = null
    /**
     * Read at construction; setUrl restores these to undo frameless scaling, and applyVideoScale
     * captures them again only while they are zero.
     */
    var originalScaleX = scaleX
    var originalScaleY = scaleY
    var originalAngel = rotation

    /**
     * Shared by applyRotation and applyVideoScale, and each resets it before calculating.
     */
    val cal = ScaleCalculator()
    var defaultScale = 1.0

    /**
     * Set when IMA asks to pause content and cleared when an ad starts; a PAUSED event while this
     * is false counts as the ad finishing.
     */
    var contentPauseRequested = false
    /**
     * Chooses which branch initializePlayer takes; releasePlayer clears it, so a restart after an
     * error plays the URL as plain content.
     */
    private var imaAd = false
    var adsLoader: ImaAdsLoader? = null
    var adListener: AdListener? = null
    private var rotationListener: RotationListener? = null

    fun setImaListener(imaAdListener: AdListener) {
        adListener = imaAdListener
    }

    fun setImaAd(imaAd: Boolean) {
        this.imaAd = imaAd
    }

    /**
     * Sets srcUrl directly without setUrl, so no data source factory or bandwidth meter is built
     * here; the IMA branch of initializePlayer builds its own factory.
     */
    fun setImaUrl(url : String?) {
        srcUrl = url
        imaAd = true
    }

    fun setOnRotationLimitListener(rotationListener: RotationListener?){
        this.rotationListener = rotationListener
    }

    /**
     * On gain, autoplaying players stay muted and others return to full volume. Ducking halves the
     * volume, for example 1.0 becomes 0.5. Other focus changes leave the volume as it is.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        this@FireworkExoPlayer.exoPlayer?.apply {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (autoPlay || (autoPlayFrameless))
                        setVolume(0 * this@FireworkExoPlayer.volume)
                    else
                        setVolume(1 * this@FireworkExoPlayer.volume)
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    setVolume(0.5f * this@FireworkExoPlayer.volume)
                }
                else -> { }
            }
        }

    }
    private fun getVideoWidth(): Int {
        // Falls back to 1920 when no video format is known yet, for example before the first frame
        // is decoded.
        return this.exoPlayer?.videoFormat?.width ?: 1920
    }

    private fun getVideoHeight(): Int {
        // Falls back to 1080 under the same condition as the width.
        return this.exoPlayer?.videoFormat?.height ?: 1080
    }

    /**
     * reset the exoplayer and release the resources
     */
    private fun releasePlayer() {
        // Listener references are dropped here, so callers must set adListener and
        // rotationListener again after any release, including one caused by an error.
        adListener = null
        // The ads loader is detached from the player before either is released.
        adsLoader?.setPlayer(null)
        adsLoader?.release()
        imaAd = false
        // The listener is removed before stop, so the state change that stop causes does not reach
        // onPlayerStateChanged.
        exoPlayer?.removeListener(this)
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
        // Because keepContentOnPlayerReset is on, the view keeps showing the last frame after the
        // player is detached.
        playerView.player = null
        dataSourceFactory = null
        bandwidthMeter = null
        rotationListener = null
        adsLoader = null
    }

    /**
     * Called whenever the player's state changes.
     *
     * @param playWhenReady Whether the player will play when it is ready.
     * @param playbackState The new playback state.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // 3 is the ready state
        if (playbackState == 3) {
            // The ready state is the first point where the real video size is known, so frameless
            // scaling is recomputed here, replacing the 1920x1080 guess.
            exoPlayer?.setPlayWhenReady(bPlay)
            if (bFrameless || autoPlayFrameless)
                applyVideoScale(getVideoWidth(), getVideoHeight())
        }
    }

    /**
     * This method is used to apply rotation to reveal image with no frame.
     *
     * @param degrees It provide rotation angle of device.
     * */
    private fun applyRotation(degrees: Float, factor: Float) {
        // rotation limit in degrees
        if (kotlin.math.abs(degrees) > 75.0f) {
            // The callback fires once, and the listener is then dropped, so later excesses stay
            // silent until a new listener is set.
            rotationListener?.onRotationLimitExceeded()
            rotationListener = null
        }
        degree = degrees
        cal.reset()
        // Degrees are converted to radians for the calculator, for example 30 becomes about
        // 0.5236.
        val scale =
            cal.calculateScale(
                this@FireworkExoPlayer.width, this@FireworkExoPlayer.height,
                getVideoWidth(), getVideoHeight(), degrees / 180.0 * PI
            )
                .toFloat()
        // Only a scale between 0 and 100 is applied; otherwise the view keeps its previous scale
        // while the rotation below is still set.
        if (scale > 0.0f && scale < 100.0f) {
            this@FireworkExoPlayer.scaleX = scale * 1
            this@FireworkExoPlayer.scaleY = 1 * scale
        }
        rotation = degrees * 1
        // The horizontal offset from the module is applied only when sliding or panning is
        // enabled.
        if (framelessModule?.slideEnabled == true || framelessModule?.panEnabled == true) {
            translationX = factor * 1
        }
    }

    /**
     * This method is used to apply scaling to full view mode.
     *
     * @param videoWidth It provide video width.
     * @param videoHeight It provide video height.
     * */
    private fun applyVideoScale(videoWidth: Int, videoHeight: Int) {
        // Zero means no original was captured yet, so the current scale is saved before it is
        // overwritten.
        if (originalScaleX == 0.0f)
            originalScaleX = scaleX
        if (originalScaleY == 0.0f)
            originalScaleY = scaleY
        cal.reset()
        // The fit is computed for the current tilt in degree, so a rescale at ready time matches
        // the rotation already shown.
        defaultScale = cal.calculateScale(
            this@FireworkExoPlayer.width, this@FireworkExoPlayer.height, videoWidth, videoHeight,
            degree * PI / 180
        )
        if (defaultScale > 0.0 && defaultScale < 100.0) {
            scaleX = 1 * defaultScale.toFloat()
            scaleY = 1 * defaultScale.toFloat()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.v("ErrorLog"," Error : $error")
        // Source errors are reported as ad errors and release the player. A decoder initialisation
        // failure restarts playback only while playing with a URL, and other renderer errors
        // release it. Error types other than 0 and 1 are ignored, and non-ExoPlaybackException
        // errors release.
        when (error) {
            is ExoPlaybackException -> {
                when (error.type) {
                    // source error
                    0 -> {
                        adListener?.onAdError()
                        releasePlayer()
                    }
                    // renderer error
                    1 -> {
                        if (error.rendererException is MediaCodecRenderer.DecoderInitializationException) {
                            if (bPlay && srcUrl != null) {
                                // post defers the restart until this player callback has returned,
                                // so the player is not released from inside its own listener call.
                                post { restartPlayer() }
                            }
                        } else releasePlayer()
                    }
                }
            }
            else -> {
                releasePlayer()
            }
        }
    }

    /**
     * release the resources if resources have been created.
     * */
    private fun releaseFramelessModule() {
        // The sensor subscription is disposed first, so no further event calls applyRotation with
        // a module that is about to be cleared.
        disposable?.dispose()
        framelessModule?.setListener(null)
        framelessModule = null
    }

    /**
     * This method is used to reset the player.
     * */
    private fun restartPlayer() {
        // releasePlayer clears bandwidthMeter, so updatePlayback calls setUrl again with the saved
        // srcUrl and rebuilds the data source factory before it reinitialises.
        releasePlayer()
        updatePlayback(true)
    }

    /**
     * This method is used to create media source from uri.
     * @param uri define the url of post.
     * @param overrideExtension define the type of url.
     * */
    private fun createMediaSource2(uri: Uri, overrideExtension: String?): MediaSource {
        // Content types other than the three handled throw IllegalStateException, which propagates
        // out of initializePlayer and updatePlayback.
        return when (val type: Int = Util.inferContentType(uri, overrideExtension)) {
            // DASH
            0 -> DashMediaSource.Factory(dataSourceFactory!!)
                .setManifestParser(
                    FilteringManifestParser(
                        DashManifestParser(), null))
                .createMediaSource(MediaItem.fromUri(uri))

            // HLS
            2 -> HlsMediaSource.Factory(dataSourceFactory!!)
                .setAllowChunklessPreparation(true)
                .createMediaSource(MediaItem.fromUri(uri))


            // progressive
            4 -> ProgressiveMediaSource.Factory(dataSourceFactory!!)
                .createMediaSource(MediaItem.fromUri(uri))
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    /**
     * This method is used initialize and start framelessModule and register callbacks.
     * */
    private fun startFramelessModule() {
        // A module that already exists means sensors are already subscribed, so the whole setup is
        // skipped.
        if (framelessModule == null) {
            framelessModule = FramelessModule(viewContext.applicationContext)
            framelessModule?.let { module ->
                val applicationContext = viewContext.applicationContext

                if (applicationContext != null) {
                    disposable = SensorEventSource.getInstance().observe(applicationContext).subscribe { sensorEvent: SensorEvent ->
                        when (sensorEvent.sensor.type) {
                            Sensor.TYPE_ACCELEROMETER -> {
                                // The module receives the current translationX and returns true
                                // only when it has a new angle and offset to apply.
                                if (module.updateWithAccelerometer(remapSensorValues(sensorEvent.values), translationX)) {
                                    applyRotation(module.angle.toFloat(), module.offset.toFloat())
                                }
                            }
                            Sensor.TYPE_GRAVITY -> {
                                if (module.updateWithGravity(remapSensorValues(sensorEvent.values), translationX)) {
                                    applyRotation(module.angle.toFloat(), module.offset.toFloat())
                                }
                            }
                            else -> {
                            }
                        }
                        // The angle is published after every sensor event, including those from
                        // types that were ignored.
                        PlaybackSettings.updateAngle(module.angle.toInt())
                    }
                }
            }
            if (display != null)
                // The display rotation is read once here, so remapSensorValues uses this value
                // until the module is started again.
                displayRotation = display.rotation

            // A 1920x1080 placeholder is used because the video size may not be known yet;
            // onPlayerStateChanged rescales with real dimensions.
            applyVideoScale(1920, 1080)
        }
    }

    /**
     * This method is used to calculate orientation of device.Sensor values may be recalculated
     * when device display's orientation is changed.
     *
     * @param values It provide x, y and z values of sensor data.
     * */
    private fun remapSensorValues(values: FloatArray): FloatArray {
        val angleChangeX = values[0]
        val angleChangeY = values[1]
        val angleChangeZ = values[2]
        // The values are copied so that the event's own array is not modified, and z always passes
        // through unchanged.
        val remappedSensorValues = floatArrayOf(angleChangeX, angleChangeY, angleChangeZ)
        // Without a display, for example when detached, the values are returned in device axes.
        if (this.display == null)
            return remappedSensorValues
        when (displayRotation) {
            Surface.ROTATION_0 -> {
                // do nothing
            }
            // For example, x=2, y=5 at ROTATION_90 becomes x=-5, y=2.
            Surface.ROTATION_90 -> {
                remappedSensorValues[0] = -angleChangeY
                remappedSensorValues[1] = angleChangeX
            }
            Surface.ROTATION_180 -> {
                remappedSensorValues[0] = -angleChangeX
                remappedSensorValues[1] = -angleChangeY
            }
            Surface.ROTATION_270 -> {
                remappedSensorValues[0] = angleChangeY
                remappedSensorValues[1] = -angleChangeX
            }
        }
        return remappedSensorValues
    }

    /**
     * This method is used to provide updated url to set url of post.
     *
     * @param newUrl It provide the url of post.
     * */
    fun setUrl(newUrl: String?) {
        Log.v("PlayerLog", " ${newUrl} ")
        // A null or empty URL returns before anything is reset, so the current player and
        // transforms stay as they are.
        if (newUrl.isNullOrEmpty()) {
            return
        }

        if (newUrl != srcUrl) {
            // The player is released only when switching from an earlier URL; setting the same URL
            // keeps the player but still rebuilds the meter and factory below.
            if (srcUrl != null) {
                releasePlayer()
            }
        }
        srcUrl = newUrl
        // The frameless transforms are undone by restoring the captured scale and clearing
        // rotation.
        releaseFramelessModule()
        if (originalScaleX != 0.0f)
            scaleX = originalScaleX
        if (originalScaleY != 0.0f)
            scaleY = originalScaleY
        rotation = 0.0f

        // A non-null meter is how updatePlayback knows setUrl has run since the last release.
        bandwidthMeter = DefaultBandwidthMeter.Builder(context.applicationContext).build()
        this.dataSourceFactory = DataSourceFactoryBuilder(context).build(buildUserAgent(viewContext), bandwidthMeter)
    }

    /**
     * This method is used to build UserAgent.
     * @param context It provide context of the video player.
     * */
    private fun buildUserAgent(context: Context?): String {
        // Returns the same constant string whatever context is passed.
        return "AndroidSdkVideoPlayback/1.0 (Linux;Android 9) ExoPlayerLib/2.15.1"
    }

    /***
     * This method is used to initialize video player.
     * @param link define the url of post.
     * */
    private fun initializePlayer(link: Uri) {
        Log.v("PlayerLog","initialize player : $link")
        // The content branch uses the field data source factory from setUrl, while the IMA branch
        // builds its own player, factory and ads loader.
        if (!imaAd) {
            playerView.setErrorMessageProvider(PlaybackErrorMessageProvider())
            exoPlayer = ExoPlayer.Builder(context).build()
            exoPlayer?.addListener(this)

            // Passing true lets the player handle audio focus itself.
            exoPlayer?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            // repeat mode: 1 repeats the current item, 0 turns repeating off
            exoPlayer?.setRepeatMode(if (repeatPlayback) 1 else 0)
            playerView.player = exoPlayer
            exoPlayer?.setPlayWhenReady(bPlay)
            if (bFrameless || autoPlayFrameless)
                // The player has no format yet, so this scales for the 1920x1080 fallback until
                // the ready state.
                applyVideoScale(getVideoWidth(), getVideoHeight())

            exoPlayer?.setMediaSource(createMediaSource2(link, null))
            exoPlayer?.prepare()
            if (autoPlay)
                // Autoplaying players start muted, which matches onAudioFocusChange keeping them
                // at zero on focus gain.
                exoPlayer?.setVolume(0f)
        } else {
            adsLoader = ImaAdsLoader.Builder(viewContext)
                .setAdEventListener(this@FireworkExoPlayer)
                .build()
            val dataSourceFactory: DataSource.Factory =
                DataSourceFactoryBuilder(context).build(buildUserAgent(viewContext), null)
            val mediaSourceFactory: DefaultMediaSourceFactory =
                DefaultMediaSourceFactory(dataSourceFactory)
                    .setAdsLoaderProvider { adsLoader }
                    .setAdViewProvider(playerView)

            exoPlayer = SimpleExoPlayer.Builder(viewContext)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
            exoPlayer?.addListener(this)

            playerView.player = exoPlayer

            adsLoader!!.setPlayer(exoPlayer)

            val mediaItem: MediaItem = MediaItem.Builder()
                .setUri(link)
                .setAdTagUri(link)
                .build()
            exoPlayer?.setMediaItem(mediaItem)
            exoPlayer?.prepare()
            // The ad player always starts paused, and onPlayerStateChanged applies bPlay once it
            // is ready.
            exoPlayer?.setPlayWhenReady(false)
        }
    }

    /**
     * Binds the inflated child [PlayerView] and configures it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // The first child must be a PlayerView, otherwise the cast throws; every other method
        // relies on this binding having happened.
        playerView = (getChildAt(0) as PlayerView).apply {
            setKeepContentOnPlayerReset(true)
            setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
            useController = false
        }

    }

    /***
     * This method is used to update playback to start video.
     *
     * @param playback It provide state of playback. possible values are `true` or `false`.
     * */
    fun updatePlayback(playback: Boolean) {
        bPlay = playback
        // The sensor module runs only when frameless mode is on and playback is requested; every
        // other combination stops it.
        if (bFrameless) {
            if (playback)
                startFramelessModule()
            else
                releaseFramelessModule()
        } else
            releaseFramelessModule()

        // An existing player is only told to play or pause; the fallback builds a new one.
        exoPlayer?.run { setPlayWhenReady(bPlay) } ?: run {
            // A null meter means setUrl has not run since the last release. An empty srcUrl makes
            // setUrl return early, and the isNotEmpty check below then skips initialisation.
            if (bandwidthMeter == null) {
                setUrl(srcUrl ?: "")
                // setUrl has just released the frameless module, so it is started again here.
                if (bFrameless && bPlay)
                    startFramelessModule()
            }
            if (srcUrl?.isNotEmpty() == true) {
                initializePlayer(Uri.parse(srcUrl))
            }
            exoPlayer?.setPlayWhenReady(bPlay)
        }
    }

    /***
     * This method is used to release resources when screen is detached from window.
     * */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The sensor subscription and the player are both released whenever the view leaves the
        // window.
        releaseFramelessModule()
        releasePlayer()
    }

    /***
     * This method is used to set the if video should be play continuously until screen get killed.
     *
     * @param repeat It provide the status to auto replay. possible values are `true` or `false`.
     * */
    fun setRepeat(repeat: Boolean) {
        repeatPlayback = repeat
        // The setting applies at once if a player exists, otherwise at the next initializePlayer.
        exoPlayer?.setRepeatMode(if(repeatPlayback) 1 else 0)
    }

    interface AdListener {
        fun onAdCompleted()
        fun onAdLoaded()
        fun onAdSkipped()
        /**
         * Also called for source errors during plain content playback, not only for ad failures.
         */
        fun onAdError()
    }

    /**
     * Handler interface to notify for rotation limit event
     * */
    interface RotationListener {
        fun onRotationLimitExceeded()
    }

    /**
     * @param event ad event it consist event about the ad
     * */
    override fun onAdEvent(event: AdEvent?) {
        when (event?.type) {
            AdEvent.AdEventType.LOADED -> {
                adListener?.onAdLoaded()
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                contentPauseRequested = true
            }
            AdEvent.AdEventType.STARTED -> {
                contentPauseRequested = false
            }
            AdEvent.AdEventType.COMPLETED -> {
                adListener?.onAdCompleted()
            }
            AdEvent.AdEventType.SKIPPED -> {
                adListener?.onAdSkipped()
            }
            AdEvent.AdEventType.PAUSED -> {
                // A PAUSED event after CONTENT_PAUSE_REQUESTED but before STARTED is ignored;
                // after STARTED it is reported as completion.
                if(!contentPauseRequested){
                    adListener?.onAdCompleted()
                }
            }
            null -> {
            }
            else -> {

            }
        }
    }

    class PlaybackErrorMessageProvider : ErrorMessageProvider<PlaybackException> {
        /**
         * The message depends only on whether the cause is a decoder initialisation failure and
         * which detail it carries; every other error gets the default text.
         */
        override fun getErrorMessage(e: PlaybackException): Pair<Int, String> {
            var errorString: String = "Playback failed"
            val cause = e.cause
            if (cause is MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                val decoderInitializationException = cause
                errorString =
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.cause is MediaCodecUtil.DecoderQueryException) {
                            "Unable to query device decoders"
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            "This device does not provide a secure decoder for <xliff:g id=\"" + decoderInitializationException.mimeType + "\"></xliff:g>"
                        } else {
                            "This device does not provide a decoder for <xliff:g id=" + decoderInitializationException.mimeType
                        }
                    } else {
                        "Unable to instantiate decoder <xliff:g id=\"decoder_name\">" + decoderInitializationException.codecInfo!!.name + "</xliff:g>"
                    }
            }
            // The first element of the pair is always 0.
            return Pair.create(0, errorString)
        }
    }
    companion object {
        @JvmStatic
        var minBufferMs = 3000
    }
}
