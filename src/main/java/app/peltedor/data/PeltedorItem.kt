package app.peltedor.data

import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryMedia
import com.appsamurai.peltedor.StoryType

/**
 * A story of a group as the server sends it (see PeltedorItemSerializer). localListIndex is the
 * row of user template data a templated copy was filled from.
 */
data class PeltedorItem(
    var storyId: Int,
    val media: ItemMetadata,
    val duration: Long,
    var title: String,
    val order: Int,
    val type: StoryType,
    val name: String?,
    val previewPath: String?,
    val endDate: String?,
    val isSharable: Boolean?,
    val isTemplateStoryTitle: Boolean,
    var currentTime: Long,
    var sessionTime: Long,
    var hasSeen: Boolean,
    val endTime: Long?
) {
    var localListIndex: Int? = null

    fun applyTitle(title: String) {
        this.title = title
    }

    fun toStory(index: Int = order): Story = Story(
        id = storyId.toString(),
        title = title,
        index = index,
        seen = hasSeen,
        media = StoryMedia(type, previewPath, media.actionUrl)
    )
}
