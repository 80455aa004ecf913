/*
 * Delegate for a nullable story index that starts at null and only stores a value pointing at an
 * existing item in the view's current group. An accepted value also becomes the group's
 * selectedStoryIndex, refreshes selectedPeltedorItem and is pushed to the pager view; a rejected
 * value clears the pager's index and leaves the stored value unchanged.
 */
package app.story.group.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PageIndexValidator(value: Any?, otherValue: Any?, private val groupView: DaldeLiaView): ObservableProperty<Int?>(null) {
    override fun beforeChange(
        property: KProperty<*>,
        oldValue: Int?,
        newValue: Int?
    ): Boolean {
        // Checks run in order; with 3 items, 5 fails the size check, 3 passes it because the test
        // is strictly greater but fails the lookup, -1 also fails the lookup, and 2 is accepted.
        // With no group the size falls back to Int.MIN_VALUE, so every index is rejected by one
        // check or the other.
        return when {
            // Null check
            newValue == null -> {
                groupView.pagerDaldeLiaView().peltedorCurrentIndex = null

                false
            }
            // Index check
            newValue > groupView.peltedorGroupItem?.items?.size ?: Int.MIN_VALUE -> {
                groupView.pagerDaldeLiaView().peltedorCurrentIndex = null

                false
            }
            // Story item check
            groupView.peltedorGroupItem?.items?.getOrNull(newValue) == null -> {
                groupView.pagerDaldeLiaView().peltedorCurrentIndex = null

                false
            }
            else -> {
                // Update pageIndex
                groupView.peltedorGroupItem?.selectedStoryIndex =
                    newValue
                groupView.selectedPeltedorItem = groupView.peltedorGroupItem?.selectedStory

                groupView.pagerDaldeLiaView().peltedorCurrentIndex = newValue

                true
            }
        }
    }
}
