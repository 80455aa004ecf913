package app.story.pager

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class CurrentIndexObserver(val owner: DaldeLiaView) :
    ObservableProperty<Int?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        // A null index is ignored. Otherwise headerView must be initialized and the index must be
        // within peltedorItems, or get throws.
        newValue?.let {
            owner.headerView.onIndexChanged(owner.peltedorCurrentIndex)
            // With no group set, the header receives a null item.
            owner.headerView.peltedorItem = owner.peltedorGroupItem?.items?.get(it)
        }
    }
}
