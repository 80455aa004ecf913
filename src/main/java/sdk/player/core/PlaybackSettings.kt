package sdk.player.core

/**
 * Player settings shared by every player: whether a video repeats, and the current tilt angle of
 * frameless playback.
 */
object PlaybackSettings {
    @Volatile
    private var repeatEnabled = false

    @Volatile
    var angle: Int = 0
        private set

    fun isRepeatEnabled(): Boolean = repeatEnabled

    fun updateLoop(loop: Boolean) {
        repeatEnabled = loop
    }

    fun updateAngle(angle: Int) {
        this.angle = angle
    }
}
