/*
 * Color array delegate that compares arrays by contents and calls onStylingChanged, not
 * onStylingUpdated, only when they differ; [1, 2] replaced by [1, 2] notifies nobody.
 */
package e.e.view.styling

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ProgressBarColorsProperty(private val defaultValue: Array<Int>, initialValue: Array<Int>, private val styles: DaldeLiaStyles):
    ObservableProperty<Array<Int>>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Array<Int>, newValue: Array<Int>) {
        if (!newValue.contentEquals(oldValue))
            styles.listeners.forEach { it.onStylingChanged() }
    }
}
