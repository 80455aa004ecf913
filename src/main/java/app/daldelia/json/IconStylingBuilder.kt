package app.daldelia.json

import app.peltedor.sdk.util.toHexColor
import e.e.view.styling.DaldeLiaStyles
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * The story group icon styling of a theme: the border colours for seen and not-seen groups and
 * the background colour.
 */
class IconStylingBuilder(private val theme: DaldeLiaStyles) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.putJsonArray("story_group_icon_border_color_seen", StyleIdsArrayBuilder(theme))
        builder.putJsonArray("story_group_icon_border_color_not_seen", IconIdsArrayBuilder(theme))
        builder.put("story_group_icon_background_color", theme.daldeLiaIconBackgroundColor.toHexColor())
    }
}
