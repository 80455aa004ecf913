/*
 * Fills a JSON array with each id in the loader's current item list; a null list adds nothing.
 */
package app.peltedor.data

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

internal class StoryItemIdsJsonArray(private val owner: PeltedorDataLoader) : (JsonArrayBuilder) -> Unit {

    override fun invoke(array: JsonArrayBuilder) {
        owner.daldeLiaItems?.forEach {
            array.add(it.id)
        }
    }
}
