/*
 * Keeps pending NetworkQueueItem callback pairs in a publicly mutable list.
 */
package app.peltedor.data

internal class NetworkQueue(dataLoader: PeltedorDataLoader) {
    val items = mutableListOf<NetworkQueueItem>()
}
