/*
 * Forwards a click to the owner's onUserActionClick, passing the PeltedorLayerItem captured at
 * construction.
 */
package app.peltedor.layer.views

import app.peltedor.data.PeltedorLayerItem
import app.story.group.ui.DaldeLiaView

/**
 * Lambda implementation to handle click events.
 */
class UserActionClickAction(
    private val owner: DaldeLiaView,
    private val action: PeltedorLayerItem,
) : () -> Unit {
    override fun invoke() {
        owner.onUserActionClick(action)
    }
}
