/*
 * Property delegate that, after every assignment, copies the view's current loading view into its
 * theme. The stored value starts at null whatever initialValue is given.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.external.PeltedorLoadingView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LoadingViewObserver(
    thisRef: Any?,
    initialValue: PeltedorLoadingView?,
    val peltedorView: PeltedorView
) : ObservableProperty<PeltedorLoadingView?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: PeltedorLoadingView?,
        newValue: PeltedorLoadingView?
    ) {
        // Reads peltedorView.peltedorLoadingView instead of newValue, and also applies null.
        peltedorView.peltedorTheme.loadingView = peltedorView.peltedorLoadingView
    }
}
