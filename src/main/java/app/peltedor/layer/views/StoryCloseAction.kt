package app.peltedor.layer.views

/**
 * Lambda implementation that passes the provided
 * page to [LayerManager.onLayerUpdate].
 */
class StoryCloseAction(
    private val owner: LayerManager,
    private val page: ScalingView,
) : () -> Unit {
    /**
     * Binds the page so onLayerUpdate can serve as a no-argument callback.
     */
    override fun invoke() {
        owner.onLayerUpdate(page)
    }
}
