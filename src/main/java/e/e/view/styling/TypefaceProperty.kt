/*
 * Typeface delegate that calls onStylingUpdated on each listener of the styles after every
 * assignment, without comparing the old and new typeface.
 */
package e.e.view.styling

import android.graphics.Typeface
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TypefaceProperty(private val defaultValue: Typeface, initialValue: Typeface, private val styles: DaldeLiaStyles):
    ObservableProperty<Typeface>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Typeface, newValue: Typeface) {
        styles.listeners.forEach { it.onStylingUpdated() }
    }
}
