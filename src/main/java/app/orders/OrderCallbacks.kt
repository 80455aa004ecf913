package app.orders

import c.y.a.c0
import com.app.sugarcosmetics.entity.orders.Resbody

internal object OrderCallbacks {

    // the diff callback variable
    private val DIFF_CALLBACK: c0<Resbody> = OrderDiffCallback()

    // function to diff call
    fun getDiffCallback(): c0<Resbody> {
        // One shared stateless instance serves every adapter that asks for it.
        return DIFF_CALLBACK
    }
}
