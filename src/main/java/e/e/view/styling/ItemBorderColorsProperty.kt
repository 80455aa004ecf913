/*
 * Color array delegate that calls onStylingUpdated on each listener after every assignment; arrays
 * are not compared, so reassigning identical contents still notifies.
 */
package e.e.view.styling

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ItemBorderColorsProperty(private val defaultValue: Array<Int>, initialValue: Array<Int>, private val styles: DaldeLiaStyles):
    ObservableProperty<Array<Int>>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Array<Int>, newValue: Array<Int>) {
        styles.listeners.forEach { it.onStylingUpdated() }
    }
}
