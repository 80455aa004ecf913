/*
 * Describes a video layer by position, size, rotation and optional video and thumbnail locations,
 * and maps it to a Video StoryComponent under the layer item's id. At construction it records
 * whether the video and the thumbnail come from a URL or a local path; code in the same module can
 * later overwrite those choices.
 */
package app.peltedor.data

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType

internal data class PeltedorVideoLayer(
    override val x: Float,
    override val y: Float,
    val w: Float,
    val h: Float,
    var videoUrl: String? = null,
    var videoPath: String? = null,
    var thumbnailUrl: String? = null,
    var thumbnailPath: String? = null,
    val rotation: Float = 0f,
) : PeltedorLayer() {
    var videoSource: VideoSourceType
        internal set
    var thumbnailSource: ThumbnailSourceType
        internal set

    /**
     * A URL wins when both are set, and with neither set the URL kind is still chosen. Both
     * sources are set only here, so later changes to the url or path fields do not update them.
     */
    init {
        videoSource = when {
            videoUrl != null -> VideoSourceType.VideoUrl
            videoPath != null -> VideoSourceType.VideoPath
            else -> VideoSourceType.VideoUrl
        }

        thumbnailSource = when {
            thumbnailUrl != null -> ThumbnailSourceType.ThumbnailUrl
            thumbnailPath != null -> ThumbnailSourceType.ThumbnailPath
            else -> ThumbnailSourceType.ThumbnailUrl
        }
    }

    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Video)
    }

    internal enum class VideoSourceType {
        VideoUrl, VideoPath
    }

    internal enum class ThumbnailSourceType {
        ThumbnailUrl, ThumbnailPath
    }
}
