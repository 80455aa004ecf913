package app.daldelia.json

import e.e.view.styling.DaldeLiaStyles
import app.peltedor.sdk.util.toHexColor
import i.b.i.b
import i.b.i.d_2

/**
 * Each not-seen border colour goes through toHexColor to b, in order; empty adds nothing.
 */
class IconIdsArrayBuilder(private val theme: DaldeLiaStyles) : d_2.() -> Unit {
    override fun invoke(jsonArray: d_2) {
        theme.daldeLiaIconBorderColorNotSeen.forEach {
            jsonArray.b(it.toHexColor())
        }
    }
}
