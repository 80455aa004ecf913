package app.daldelia.json

import e.e.view.styling.DaldeLiaStyles
import app.peltedor.sdk.util.toHexColor
import kotlinx.serialization.json.add
import kotlinx.serialization.json.JsonArrayBuilder

/**
 * Each not-seen border colour goes through toHexColor to add, in order; empty adds nothing.
 */
class IconIdsArrayBuilder(private val theme: DaldeLiaStyles) : (JsonArrayBuilder) -> Unit {
    override fun invoke(jsonArray: JsonArrayBuilder) {
        theme.daldeLiaIconBorderColorNotSeen.forEach {
            jsonArray.add(it.toHexColor())
        }
    }
}
