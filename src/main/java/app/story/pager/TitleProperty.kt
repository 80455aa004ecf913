package app.story.pager

import androidx.core.view.isVisible
import app.peltedor.data.PeltedorItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TitleProperty(private val holder: StoryHeaderView) : ObservableProperty<PeltedorItem?>(null) {

    /**
     * Reads the holder's item rather than newValue; the container shows only when that item is
     * visible.
     */
    override fun afterChange(property: KProperty<*>, oldValue: PeltedorItem?, newValue: PeltedorItem?) {
        holder.binding.titleView.text = holder.peltedorItem?.title
        holder.binding.container.isVisible = holder.peltedorItem?.isVisible == true
    }
}
