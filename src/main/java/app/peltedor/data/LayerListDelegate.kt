/*
 * Delegates a loader's nullable DaldeLiaItem list. After every assignment, it first calls
 * owner.updateStories() and then passes owner.daldeLiaItems to owner.onStoriesChanged. That
 * callback is skipped when daldeLiaItems is null or when no callback is set.
 */
package app.peltedor.data

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class LayerListDelegate(
    initialValue: List<DaldeLiaItem>?,
    private val owner: PeltedorDataLoader
) : ObservableProperty<List<DaldeLiaItem>?>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<DaldeLiaItem>?,
        newValue: List<DaldeLiaItem>?
    ) {
        owner.updateStories()

        owner.daldeLiaItems?.let {
            owner.onStoriesChanged?.invoke(it)
        }
    }
}
