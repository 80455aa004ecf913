package app.story.pager

import androidx.core.view.isVisible
import app.peltedor.data.PeltedorItem
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TitleProperty(private val holder: StoryHeaderView) : ObservableProperty<PeltedorItem?>(null) {

    /**
     * Reads the holder's item rather than newValue; the header shows only while it has an item.
     */
    override fun afterChange(property: KProperty<*>, oldValue: PeltedorItem?, newValue: PeltedorItem?) {
        holder.parentBinding.textView.text = holder.peltedorItem?.title
        holder.parentBinding.root.isVisible = holder.peltedorItem != null
    }
}
