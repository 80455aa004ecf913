/*
 * Function object that pushes new adapter data to the list view, then stores it in the view model.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorView

internal class AdapterDataHandler(private val view: PeltedorView) : (List<*>) -> Unit {
    override fun invoke(adapterData: List<*>) {
        view.peltedorListView.setAdapterData(adapterData)
        view.peltedorViewModel.adapterData = adapterData
    }
}
