package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.orders.Resbody

internal object OrderCallbacks {

    // the diff callback variable
    private val DIFF_CALLBACK: DiffUtil.ItemCallback<Resbody> = OrderDiffCallback()

    // function to diff call
    fun getDiffCallback(): DiffUtil.ItemCallback<Resbody> {
        // One shared stateless instance serves every adapter that asks for it.
        return DIFF_CALLBACK
    }
}
