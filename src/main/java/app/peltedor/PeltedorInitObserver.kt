package app.peltedor

import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorView
import app.peltedor.data.h1
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PeltedorInitObserver(
    val thisRef: Any?,
    initialValue: PeltedorInit,
    val peltedorView: PeltedorView
) : ObservableProperty<PeltedorInit?>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: PeltedorInit?,
        newValue: PeltedorInit?
    ) {
        // Skips everything while the id is blank; reads peltedorView.peltedorInit rather than
        // newValue.
        if (!peltedorView.peltedorInit.peltedorId.isBlank()) {
            // Order matters: d is assigned before o is handed to m, the init is stored before the
            // callbacks are attached, and g runs last.
            PeltedorView.o(peltedorView).d = peltedorView.peltedorInit
            PeltedorView.m(peltedorView).peltedorTracker = PeltedorView.o(peltedorView)
            val dataManager = PeltedorView.j(peltedorView)
            // Writes the init through the holder's first delegated property.
            dataManager.c.setValue(dataManager, h1.o[0], peltedorView.peltedorInit)
            peltedorView.peltedorInit.onSegmentationUpdate = PeltedorView.k(peltedorView)
            peltedorView.peltedorInit.onUserDataUpdate = PeltedorView.l(peltedorView)
            PeltedorView.g(peltedorView)
        }
    }
}
