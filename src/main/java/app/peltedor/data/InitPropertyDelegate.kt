/*
 * Keeps a PeltedorDataLoader's dataCache in step with a delegated PeltedorInit property. After
 * every assignment, even one with an equal value, the new value is written to
 * owner.dataCache.peltedorInit. The constructor's initial value is not copied there.
 */
package app.peltedor.data

import com.appsamurai.peltedor.PeltedorInit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class InitPropertyDelegate(
    initialValue: PeltedorInit,
    private val owner: PeltedorDataLoader
): ObservableProperty<PeltedorInit>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: PeltedorInit, newValue: PeltedorInit) {
        owner.dataCache.peltedorInit = newValue
    }
}
