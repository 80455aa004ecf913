/*
 * Holds one shared results diff callback that adapters reuse instead of each creating their own.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.search.Results

object SearchDiffCallbacks {
    @JvmStatic
    val resultsDiffCallback: DiffUtil.ItemCallback<Results> = ResultsDiffCallback();

    /**
     * The property above already compiles to a getter named getResultsDiffCallback, so this
     * function needs another JVM name to avoid a clashing signature.
     */
    @JvmName("getResultsDiffCallback1")
    fun getResultsDiffCallback(): DiffUtil.ItemCallback<Results> {
        return resultsDiffCallback;
    }

}
