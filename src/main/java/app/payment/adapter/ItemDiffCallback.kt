package app.payment.adapter

import c.y.a.c0
import com.app.sugarcosmetics.entity.razorpay.Items

/**
 * Compares cards both by token and by full equality.
 */
class ItemDiffCallback : c0<Items>() {
    override fun a(oldItem: Items, newItem: Items): Boolean {
        return oldItem == newItem
    }

    override fun b(oldItem: Items, newItem: Items): Boolean {
        return oldItem.token == newItem.token
    }
}
