/*
 * Observable delegate for the holder's peltedorCurrentIndex: after every assignment, even an
 * unchanged one, it copies the holder's index into viewModel.currentIndex.
 */
package app.story.pager

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class CurrentIndexProperty(
    private val holder: StoryPageViewHolder
) : ObservableProperty<Int?>(null) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Int?,
        newValue: Int?
    ) {
        holder.viewModel.currentIndex = holder.peltedorCurrentIndex
    }
}
