package app.peltedor

import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorView
import app.peltedor.data.q1

class StoryGroupsLoadedHandler(
    val peltedorView: PeltedorView
) : Function2<List<q1>, PeltedorDataSource, Unit> {
    override fun invoke(peltedorGroupItems: List<q1>, dataSource: PeltedorDataSource) {
        val groups = peltedorGroupItems
        // The selection handler is installed before the listener is told about the load.
        PeltedorView.m(peltedorView).onPeltedorGroupSelected = GroupSelectedHandler(peltedorView)

        peltedorView.peltedorListener?.peltedorLoaded(
            peltedorView,
            groups.map { it.c() },
            dataSource
        )

        // When p returns a value, its four fields are passed to t, only after the listener has
        // been notified.
        val failedGroup = PeltedorView.p(peltedorView)
        if (failedGroup != null) {
            PeltedorView.t(
                peltedorView,
                failedGroup.a,
                failedGroup.b,
                failedGroup.c,
                failedGroup.d
            )
        }
    }
}
