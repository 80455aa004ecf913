/*
 * Passes a clicked story to the view's listener along with the view. Nothing happens without a
 * listener.
 */
package app.peltedor

import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.PeltedorView

class StoryClickHandler(val peltedorView: PeltedorView) : Function1<Story, Unit> {
    override fun invoke(it: Story) {
        peltedorView.peltedorListener?.peltedorActionClicked(peltedorView, it)
    }

}
