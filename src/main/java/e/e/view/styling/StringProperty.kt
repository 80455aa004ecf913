/*
 * Nullable string delegate whose stored value starts as null; every assignment, even null to null,
 * calls onStylingUpdated on each listener.
 */
package e.e.view.styling

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class StringProperty(defaultValue: String?, initialValue: String?, private val styles: DaldeLiaStyles): ObservableProperty<String?>(
    null
) {
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        styles.listeners.forEach { it.onStylingUpdated() }
    }
}
