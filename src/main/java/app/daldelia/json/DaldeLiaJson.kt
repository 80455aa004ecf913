package app.daldelia.json

import app.peltedor.data.DaldeLiaItem
import e.e.view.styling.DaldeLiaStyles
import app.peltedor.sdk.util.toHexColor
import i.b.i.a
import i.b.i.c
import i.b.i.d
import i.b.i.e
import i.b.i.f
import i.b.i.g
import i.b.i.t
import i.b.i.u

/**
 * allStoryGroups feeds only sg_ids; the other fields come from peltedorGroupItem and peltedorTheme.
 */
fun buildGroupPayload(
    allStoryGroups: List<DaldeLiaItem?>?,
    peltedorGroupItem: DaldeLiaItem,
    peltedorTheme: DaldeLiaStyles
): t {
    val builder = u()
    builder.c("story_group_pinned", peltedorGroupItem.pinned)
    builder.c("story_group_seen", peltedorGroupItem.seen)
    builder.f("sg_ids") {
        // A null list adds no ids, but null items still reach a as null ids.
        allStoryGroups?.forEach { item -> a(item?.id) }
    }
    builder.g("story_group_theme") {
        g("story_group_icon_styling", IconStylingBuilder(peltedorTheme))
        g("story_group_text_styling") {
            e("story_group_text_color", peltedorTheme.daldeLiaTextStyling.color.toHexColor())
            c("is_visible", peltedorTheme.daldeLiaTextStyling.isVisible)
        }
        g("story_group_list_styling") {
            d("story_group_list_edge_padding", peltedorTheme.daldeLiaListStyling.edgePadding)
            d("story_group_list_padding_between_items", peltedorTheme.daldeLiaListStyling.paddingBetweenItems)
        }
    }
    return builder.a()
}
