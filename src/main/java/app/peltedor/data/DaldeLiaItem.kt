package app.peltedor.data

import com.appsamurai.peltedor.DaldeLia
import com.appsamurai.peltedor.DaldeLiaType

/**
 * A story group as the server sends it (see DaldeLiaItemSerializer), with the state the SDK keeps
 * on it: seen, loaded (a template group is loaded once its stories are filled from user data),
 * hidden, and its index in the sorted list.
 */
data class DaldeLiaItem(
    val id: Int,
    var title: String,
    val mediaHost: String,
    var iconUrl: String,
    val order: Int,
    var items: List<PeltedorItem>,
    val coverImageUrl: String?,
    val type: DaldeLiaType,
    val segments: Set<String>?,
    val template: DaldeLiaTemplate?,
    val isPinned: Boolean,
    val endDate: String?,
    val thematicIcons: Map<String, String>?,
    val isTemplateGroupIcon: Boolean,
    val isTemplateGroupTitle: Boolean,
    var isSeen: Boolean,
    var selectedStoryIndex: Int?,
    val expireTime: Long?,
    var peltedorItem: PeltedorItem?,
    var index: Int?
) {
    var isLoaded: Boolean = template == null

    var isHidden: Boolean = false

    /**
     * The story to start from: the first one not yet seen, or the first one when all are seen.
     */
    val selectedStory: PeltedorItem?
        get() = items.getOrNull(selectedStoryIndex ?: items.indexOfFirst { !it.hasSeen }.takeIf { it >= 0 } ?: 0)

    /**
     * The group counts as seen once every story in it is seen.
     */
    fun refresh() {
        isSeen = items.all { it.hasSeen }
    }

    fun toDaldeLia(): DaldeLia = DaldeLia(
        id = id.toString(),
        title = title,
        iconUrl = iconUrl,
        index = index ?: 0,
        seen = isSeen,
        stories = items.mapIndexed { position, item -> item.toStory(position) },
        type = type
    )
}
