/*
 * Holds a quiz layer and maps it to a StoryQuizComponent carrying the question, the options, the
 * right answer and the custom payload. Vote counts, sizes and colours stay on this class and never
 * reach the component.
 */
package app.peltedor.data

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryQuizComponent

/**
 * A quiz layer (see QuizLayerSerializer for the JSON keys): the question, its options with their
 * vote counts, and the index of the right answer.
 */
internal data class QuizLayerData(
    val theme: String,
    override val x: Float,
    override val y: Float,
    val w: Float,
    val h: Float,
    val oH: Float,
    val qText: String,
    val qOTexts: List<String>,
    val qOVotes: List<Int>?,
    val qAnswer: Int?,
    val scale: Int,
    val rotation: Float,
    val hasTitle: Boolean,
    val qBgColor: ColorWrapper?,
    val qTextColor: ColorWrapper?,
    val qTextBgColor: ColorWrapper?,
    val qOTextColor: ColorWrapper?,
    val qOBgColor: ColorWrapper?,
    val qOBorderColor: ColorWrapper?,
    val wAnswerColor: ColorWrapper?,
    val rAnswerColor: ColorWrapper?,
    val percentBarColor: ColorWrapper?,
    val qSOBorderColor: ColorWrapper?,
    val qBorderColor: ColorWrapper?,
    val isBold: Boolean,
    val isItalic: Boolean,
    val qOptionIsBold: Boolean,
    val qOptionIsItalic: Boolean,
    val customPayload: String?
) : PeltedorLayer() {
    /**
     * Passes -1 as the chosen option, which stands for no choice, in contrast to
     * toStoryComponentAt below.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryQuizComponent(peltedorLayerItem.layerId, qText, qOTexts, qAnswer, -1, customPayload)

    /**
     * The same component, but with index as the option the user picked, e.g. 2 for the third
     * option; the base class's toStoryComponentAt would drop it.
     */
    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, index: Int): StoryComponent =
        StoryQuizComponent(peltedorLayerItem.layerId, qText, qOTexts, qAnswer, index, customPayload)
}
