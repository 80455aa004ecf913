/*
 * Property delegate that copies each non-null string assigned to it into the view configuration's
 * shareText. Null leaves the old text, and the stored value starts at null.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StringPropertyObserver(
    thisRef: Any?,
    initialValue: String,
    val peltedorView: PeltedorView
) : ObservableProperty<String?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: String?,
        newValue: String?
    ) {
        if (newValue != null) {
            peltedorView.peltedorConfiguration.shareText = newValue
        }
    }
}
