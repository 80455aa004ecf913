package app.peltedor

import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PeltedorInitObserver(
    val thisRef: Any?,
    initialValue: PeltedorInit,
    val peltedorView: PeltedorView
) : ObservableProperty<PeltedorInit>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: PeltedorInit,
        newValue: PeltedorInit
    ) {
        // Skips everything while the id is blank; reads peltedorView.peltedorInit rather than
        // newValue.
        if (!peltedorView.peltedorInit.peltedorId.isBlank()) {
            // Order matters: the tracker gets the init before the list is handed the tracker, the
            // init is stored before the callbacks are attached, and loading starts last.
            peltedorView.peltedorTracker.peltedorInit = peltedorView.peltedorInit
            peltedorView.peltedorListView.peltedorTracker = peltedorView.peltedorTracker
            val dataManager = peltedorView.dataLoader
            dataManager.peltedorInit = peltedorView.peltedorInit
            peltedorView.peltedorInit.onSegmentationUpdate = peltedorView.segmentationUpdateHandler
            peltedorView.peltedorInit.onUserDataUpdate = peltedorView.userDataUpdateHandler
            peltedorView.load()
        }
    }
}
