/*
 * Reports a user's interaction with a component of a story in a group to the view's listener,
 * passing the view first. With no listener set, the event is dropped.
 */
package app.peltedor

import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.DaldeLia
import com.appsamurai.peltedor.PeltedorView

class StoryInteractionHandler(val peltedorView: PeltedorView) :
    Function3<DaldeLia, Story, StoryComponent, Unit> {
    override fun invoke(group: DaldeLia, story: Story, component: StoryComponent) {
        peltedorView.peltedorListener?.peltedorUserInteracted(peltedorView, group, story, component)
    }

}
