package com.velsalin.fireworklibrary

import sdk.player.core.PlaybackSettings

object VideoPlayerProperties {
    var branding: Boolean = true
    var share: Boolean = true
    var enablePlayPauseControl : Boolean = false
    var fullScreenPlayer : Boolean = false
    var enableOneTouchMute : Boolean = false
    var launchPlayerWithMute : Boolean = false
    /**
     * Setting loop forces autoPlayOnComplete to the opposite value. A later direct assignment can
     * still make both true.
     */
    var loop : Boolean = false
        set(value) {
            field = value
            autoPlayOnComplete = !value
            PlaybackSettings.updateLoop(value)
        }

    /**
     * This starts as true, because loop's initializer does not run its setter, so PlaybackSettings is
     * not updated at startup.
     */
    var autoPlayOnComplete: Boolean = !loop
}
