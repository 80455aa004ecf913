/*
 * Assembles one story group's JSON payload: its pinned and seen flags, an sg_ids array of the
 * given groups' ids, and a story_group_theme object with icon, text and list styling read from the
 * theme. Each call builds a new object and keeps nothing between calls.
 */
package app.daldelia.json

import app.peltedor.data.DaldeLiaItem
import e.e.view.styling.DaldeLiaStyles
import app.peltedor.sdk.util.toHexColor
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * allStoryGroups feeds only sg_ids; the other fields come from peltedorGroupItem and peltedorTheme.
 */
fun buildGroupPayload(
    allStoryGroups: List<DaldeLiaItem?>?,
    peltedorGroupItem: DaldeLiaItem,
    peltedorTheme: DaldeLiaStyles
): JsonObject = buildJsonObject {
    put("story_group_pinned", peltedorGroupItem.isPinned)
    put("story_group_seen", peltedorGroupItem.isSeen)
    putJsonArray("sg_ids") {
        // A null list adds no ids, but null items still reach add as null ids.
        allStoryGroups?.forEach { item -> add(item?.id) }
    }
    putJsonObject("story_group_theme") {
        // IconStylingBuilder serves as the builder action that fills this nested object.
        putJsonObject("story_group_icon_styling", IconStylingBuilder(peltedorTheme))
        putJsonObject("story_group_text_styling") {
            // The colour goes out as the string toHexColor returns, next to the visibility flag.
            put("story_group_text_color", peltedorTheme.daldeLiaTextStyling.color.toHexColor())
            put("is_visible", peltedorTheme.daldeLiaTextStyling.isVisible)
        }
        putJsonObject("story_group_list_styling") {
            // Both list padding values are put unchanged, with no conversion.
            put("story_group_list_edge_padding", peltedorTheme.daldeLiaListStyling.edgePadding)
            put("story_group_list_padding_between_items", peltedorTheme.daldeLiaListStyling.paddingBetweenItems)
        }
    }
}
