/*
 * Function object that builds a new StoryCircleView on each call, using the header root's context
 * and the owner's peltedorTheme for styling.
 */
package app.story.pager

import app.peltedor.view.circle.StoryCircleView

internal class ContentViewFactory(
    private val holder: StoryHeaderView,
    private val owner: DaldeLiaView
) : () -> StoryCircleView {
    override fun invoke(): StoryCircleView {
        return StoryCircleView(
            context = holder.parentBinding.root.context,
            styling = owner.peltedorTheme
        )
    }
}
