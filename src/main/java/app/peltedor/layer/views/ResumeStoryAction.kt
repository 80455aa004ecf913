package app.peltedor.layer.views

/**
 * Lambda implementation that passes the provided
 * player to [LayerManager.onLayerUpdate] with `false`.
 */
class ResumeStoryAction(
    private val owner: LayerManager,
    private val player: VideoPlayerView,
) : () -> Unit {
    /**
     * Binds the player and always reports the update with completed = false.
     */
    override fun invoke() {
        owner.onLayerUpdate(
            player,
            completed = false
        )
    }
}
