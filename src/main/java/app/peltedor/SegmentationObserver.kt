/*
 * Property delegate holding a set of segment strings. Every assignment, even of an equal set,
 * calls the segmentation's update callback when one is set.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorSegmentation
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SegmentationObserver(
    val thisRef: Any?,
    initialValue: Set<String>,
    val segmentation: PeltedorSegmentation
) : ObservableProperty<Set<String>?>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Set<String>?,
        newValue: Set<String>?
    ) {
        segmentation.onSegmentationUpdate?.invoke()
    }
}
