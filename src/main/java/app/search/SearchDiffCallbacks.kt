package app.search

import c.y.a.c0
import com.app.sugarcosmetics.entity.search.Results

/**
 * One shared diff callback instance for all search adapters.
 */
object SearchDiffCallbacks {
    @JvmStatic
    val resultsDiffCallback: c0<Results> = ResultsDiffCallback();

    /**
     * The property already generates a JVM getter getResultsDiffCallback, so this function needs
     * another JVM name.
     */
    @JvmName("getResultsDiffCallback1")
    fun getResultsDiffCallback(): c0<Results> {
        return resultsDiffCallback;
    }

}
