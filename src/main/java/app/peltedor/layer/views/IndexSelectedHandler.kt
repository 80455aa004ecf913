package app.peltedor.layer.views

import app.story.group.ui.DaldeLiaView

/**
 * Proxy lambda definition for the [LayerManager.onIndexSelected] function.
 */
class IndexSelectedHandler(
    private val owner: LayerManager,
    private val item: DaldeLiaView,
) : (Int) -> Unit {
    /**
     * Binds the item so onIndexSelected fits a one-argument callback; the flag is always true.
     */
    override fun invoke(index: Int) {
        owner.onIndexSelected(item, index, true)
    }
}
