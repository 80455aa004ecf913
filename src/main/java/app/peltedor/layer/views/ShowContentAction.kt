/*
 * Sets the manager's isActionInvoked flag first, then runs the callback that actionCallback
 * returns.
 */
package app.peltedor.layer.views

class ShowContentAction(val layer: LayerManager) :
    () -> Unit {
    override fun invoke() {
        layer.isActionInvoked = true
        layer.actionCallback().invoke()
    }
}
