package app.peltedor

import android.content.res.Configuration
import com.appsamurai.peltedor.PeltedorView
import app.peltedor.data.DaldeLiaItem

class GroupSelectedHandler(val peltedorView: PeltedorView) :
    Function2<DaldeLiaItem, Int, Unit> {
    override fun invoke(groupItem: DaldeLiaItem, index: Int) {
        // The player opens only in portrait and when it is not already open.
        if (peltedorView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !peltedorView.isPlayerShown()) {
            peltedorView.showStory(index)
        }

    }

}
