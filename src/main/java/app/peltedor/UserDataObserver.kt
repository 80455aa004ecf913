/*
 * Property delegate holding a user data map. Every assignment, null included, calls the init's
 * onUserDataUpdate with no arguments when one is set.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorInit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UserDataObserver(
    val thisRef: Any?,
    initialValue: Map<String, Any?>,
    val peltedorInit: PeltedorInit
) : ObservableProperty<Map<String, Any?>?>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Map<String, Any?>?,
        newValue: Map<String, Any?>?
    ) {
        peltedorInit.onUserDataUpdate?.invoke()
    }
}
