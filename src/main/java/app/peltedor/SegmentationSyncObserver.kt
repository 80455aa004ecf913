/*
 * Property delegate for the init's segmentation handler. After each assignment it copies the
 * init's onSegmentationUpdate onto its segmentation, so both hold the same handler; the stored
 * value starts at null.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorInit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SegmentationSyncObserver(
    thisRef: Any?,
    initialValue: (() -> Unit),
    val peltedorInit: PeltedorInit
) : ObservableProperty<(() -> Unit)?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: (() -> Unit)?,
        newValue: (() -> Unit)?
    ) {
        // Reads the handler from peltedorInit rather than using newValue.
        peltedorInit.segmentation.onSegmentationUpdate = peltedorInit.onSegmentationUpdate
    }
}
