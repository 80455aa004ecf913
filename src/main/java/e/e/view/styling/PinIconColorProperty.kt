/*
 * Int pin color delegate that calls onStylingUpdated on each listener of the styles after every
 * assignment, even when unchanged.
 */
package e.e.view.styling

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PinIconColorProperty(private val defaultValue: Int, initialValue: Int, private val styles: DaldeLiaStyles):
    ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        styles.listeners.forEach { it.onStylingUpdated() }
    }
}
