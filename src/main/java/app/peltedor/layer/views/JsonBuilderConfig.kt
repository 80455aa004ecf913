/*
 * Sets a kotlinx JSON builder to skip keys the target class does not declare instead of failing on
 * them.
 */
package app.peltedor.layer.views

import kotlinx.serialization.json.JsonBuilder

object JsonBuilderConfig : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
    }
}
