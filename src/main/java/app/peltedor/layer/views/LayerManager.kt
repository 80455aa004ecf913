package app.peltedor.layer.views

import app.story.group.ui.DaldeLiaView

/**
 * Keeps the layers shown over a story (AddToListAction adds one, ReleaseAllAction releases them
 * all, FadeOutAndRemoveAction fades one out) and takes their reports: a layer that is not done
 * goes on playing, and the action of a layer is run once it is invoked (ShowContentAction).
 */
class LayerManager {
    val layers: MutableList<BaseLayerView> = arrayListOf()

    var isActionInvoked = false

    /**
     * What a layer's action does; set by the story the layers belong to.
     */
    var onAction: () -> Unit = {}

    fun actionCallback(): () -> Unit = onAction

    /**
     * A layer reports its state: one that has not completed resumes; a completed one is dropped
     * from the layers still running.
     */
    fun onLayerUpdate(layer: BaseLayerView, completed: Boolean = true) {
        if (completed) {
            layers.remove(layer)
        } else {
            layer.resume()
        }
    }

    /**
     * A layer chose the story at index of the group on screen; byUser tells a user's choice from
     * the SDK's own.
     */
    fun onIndexSelected(groupView: DaldeLiaView, index: Int, byUser: Boolean) {
        groupView.pageIndex = index
    }
}
