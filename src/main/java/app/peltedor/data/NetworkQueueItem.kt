/*
 * Bundles one request's success callback (items plus their source) with its failure callback.
 */
package app.peltedor.data

import com.appsamurai.peltedor.PeltedorDataSource

data class NetworkQueueItem(
    val onDataLoaded: (List<DaldeLiaItem>, PeltedorDataSource) -> Unit,
    val onDataLoadFailed: (String) -> Unit
)
