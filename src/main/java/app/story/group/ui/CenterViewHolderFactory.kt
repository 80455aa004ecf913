package app.story.group.ui

import app.story.group.ui.center.StoryCenterView

/**
 * Each call builds a new center view in the binding's holder.
 */
class CenterViewHolderFactory(private val groupView: DaldeLiaView): () -> Any {
    override fun invoke(): Any {
        return StoryCenterView(
            container = groupView.binding.stCenterViewHolder,
            tracker = groupView.peltedorTracker
        )
    }
}
