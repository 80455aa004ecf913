/*
 * Text styling delegate that compares old and new values with equals and calls onStylingUpdated on
 * each listener only when they differ, so reassigning an equal styling notifies nobody.
 */
package e.e.view.styling

import com.appsamurai.peltedor.styling.DaldeLiaTextStyling
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TextStylingProperty(private val defaultValue: DaldeLiaTextStyling, initialValue: DaldeLiaTextStyling, private val styles: DaldeLiaStyles):
    ObservableProperty<DaldeLiaTextStyling>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: DaldeLiaTextStyling, newValue: DaldeLiaTextStyling) {
        if (oldValue != newValue) {
            styles.listeners.forEach { it.onStylingUpdated() }
        }
    }
}
