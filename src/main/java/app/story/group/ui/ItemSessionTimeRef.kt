/*
 * Stores a reported session time on the selected item; a null time or missing item is ignored.
 */
package app.story.group.ui

internal class ItemSessionTimeRef(private val receiver: DaldeLiaView) : (Long?) -> Unit {
    override operator fun invoke(time: Long?) {
        if (time != null) {
            receiver.selectedPeltedorItem?.sessionTime = time
        }
    }
}
