package app.search

import c.y.a.c0
import com.app.sugarcosmetics.entity.search.Results

/**
 * Rows are the same item when their ids match. Contents are compared with equals.
 */
class ResultsDiffCallback : c0<Results>() {
    // Same contents
    override fun a(oldItem: Results, newItem: Results): Boolean {
        // == calls equals, so contents match only as far as Results defines equality.
        return oldItem == newItem;
    }

    // Same item, compared by id
    override fun b(oldItem: Results, newItem: Results): Boolean {
        return oldItem.id == newItem.id
    }

}
