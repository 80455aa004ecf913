/*
 * Fills a JSON array with each group item's id in list order; an empty list yields an empty array.
 */
package app.peltedor.data

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

internal class DaldeLiaIdsJsonArray(private val groupItems: List<DaldeLiaItem>) : (JsonArrayBuilder) -> Unit {

    override fun invoke(array: JsonArrayBuilder) {
        for (item in groupItems) {
            array.add(item.id)
        }
    }
}
