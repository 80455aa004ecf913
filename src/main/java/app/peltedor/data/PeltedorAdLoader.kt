/*
 * Holds ad-loading state for a list of groups: request and load callbacks, ad config, an index
 * window and ids already loaded.
 */
package app.peltedor.data

import com.appsamurai.peltedor.ad.PeltedorAdView
import com.appsamurai.peltedor.ad.PeltedorAdViewListener

class PeltedorAdLoader(val onAdRequest: (PeltedorAdViewListener) -> Unit,
                      val onAdLoad: (adItem: DaldeLiaItem, nextFakeStoryItem: DaldeLiaItem) -> Unit) {

    var adConfig: PeltedorAdConfig? = null
    var groups: List<DaldeLiaItem> = listOf()

    var firstIndex: Int = -1
    var lastIndex: Int = -1

    var loadedIds: MutableList<Int> = arrayListOf()
    var adViews: MutableList<PeltedorAdView?> = arrayListOf()

    /**
     * endIndex is exclusive, and each id removes only its first match in loadedIds.
     */
    internal fun removeLoadedIds(startIndex: Int, endIndex: Int) {
        for (i in startIndex until endIndex) {
            loadedIds.remove(groups[i].id)
        }
    }

}
