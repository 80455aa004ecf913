package app.peltedor

import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorView
import app.peltedor.data.DaldeLiaItem

class StoryGroupsLoadedHandler(
    val peltedorView: PeltedorView
) : Function2<List<DaldeLiaItem>, PeltedorDataSource, Unit> {
    override fun invoke(peltedorGroupItems: List<DaldeLiaItem>, dataSource: PeltedorDataSource) {
        val groups = peltedorGroupItems
        // The selection handler is installed before the listener is told about the load.
        peltedorView.peltedorListView.onPeltedorGroupSelected = GroupSelectedHandler(peltedorView)

        peltedorView.peltedorListener?.peltedorLoaded(
            peltedorView,
            groups.map { it.toDaldeLia() },
            dataSource
        )

        // A group whose player was open when the view's state was saved opens again, only after
        // the listener has been notified.
        val pendingGroup = peltedorView.takePendingGroupIndex()
        if (pendingGroup != null) {
            peltedorView.showStory(pendingGroup)
        }
    }
}
