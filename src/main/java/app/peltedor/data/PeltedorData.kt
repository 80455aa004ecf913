/*
 * Decoded top-level payload: story groups and an optional ad configuration.
 */
package app.peltedor.data

class PeltedorData(
    var stories: List<DaldeLiaItem>,
    val ad: PeltedorAdConfig? = null
)
