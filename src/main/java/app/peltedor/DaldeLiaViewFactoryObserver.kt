/*
 * Property delegate that copies each non-null factory assigned to it into the view's theme.
 * Assigning null leaves the theme's factory unchanged, and the stored value starts at null.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.styling.DaldeLiaViewFactory
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DaldeLiaViewFactoryObserver(
    thisRef: Any?,
    initialValue: DaldeLiaViewFactory?,
    val peltedorView: PeltedorView
) : ObservableProperty<DaldeLiaViewFactory?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: DaldeLiaViewFactory?,
        newValue: DaldeLiaViewFactory?
    ) {
        if (newValue != null) {
            peltedorView.peltedorTheme.daldeLiaViewFactory = newValue
        }
    }
}
