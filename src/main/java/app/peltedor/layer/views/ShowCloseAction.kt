package app.peltedor.layer.views

/**
 * Lambda implementation that passes the provided
 * story page to [LayerManager.onLayerUpdate].
 */
class ShowCloseAction(
    private val owner: LayerManager,
    private val group: StoryPage,
) : () -> Unit {
    /**
     * Binds the story page so onLayerUpdate can serve as a no-argument callback.
     */
    override fun invoke() {
        owner.onLayerUpdate(
            group,
        )
    }
}
