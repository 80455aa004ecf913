package app.peltedor.data

import com.appsamurai.peltedor.StoryComponent

/**
 * Content of one layer of a story. x and y place it, as fractions of the story's size.
 */
abstract class PeltedorLayer {
    abstract val x: Float?
    abstract val y: Float?

    abstract fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent

    /**
     * The component with what the user chose, at index; layers without a choice ignore it.
     */
    open fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, index: Int): StoryComponent =
        toStoryComponent(peltedorLayerItem)
}
