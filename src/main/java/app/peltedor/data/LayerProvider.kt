/*
 * Supplies a DataCache on demand; each invoke builds a new one from the loader's context and
 * peltedorInit.
 */
package app.peltedor.data

import app.peltedor.data.DataCache
import com.appsamurai.peltedor.PeltedorInit

internal class LayerProvider(
    val layerConfig: PeltedorDataLoader,
    val peltedorInit: PeltedorInit,
) : () -> DataCache {
    override fun invoke(): DataCache {
        return DataCache(layerConfig.context, peltedorInit)
    }
}
