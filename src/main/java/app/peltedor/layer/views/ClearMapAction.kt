/*
 * Stateless action that empties any mutable map it is given; INSTANCE lets callers share one
 * object.
 */
package app.peltedor.layer.views

internal class ClearMapAction : (MutableMap<Any, Any>) -> Unit {
    override fun invoke(it: MutableMap<Any, Any>) {
        it.clear()
    }

    companion object {
        @JvmField
        val INSTANCE = ClearMapAction()
    }
}
