/*
 * Each call builds a new VodSkipController on the group view's center holder, sharing that view's
 * peltedorTracker.
 */
package app.story.group.ui

import app.vod.skip.VodSkipController

class CenterViewHolderFactory(private val groupView: DaldeLiaView): () -> Any {
    override fun invoke(): Any {
        return VodSkipController(
            holder = groupView.binding.centerViewHolder,
            peltedorTracker = groupView.peltedorTracker
        )
    }
}
