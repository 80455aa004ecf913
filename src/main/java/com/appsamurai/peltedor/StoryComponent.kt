package com.appsamurai.peltedor

/**
 * A layer of a story that the user sees or acts on. The interactive kinds have subclasses that
 * carry what the user chose.
 */
open class StoryComponent(val id: String, val type: StoryComponentType) {
    override fun toString(): String = "StoryComponent(id=$id, type=$type)"
}

enum class StoryComponentType {
    Undefined,
    ButtonAction,
    Image,
    Video,
    Quiz,
    Poll,
    Emoji,
    PromoCode
}

/**
 * selectedOptionIndex is -1 until the user answers.
 */
class StoryQuizComponent(
    id: String,
    val title: String,
    val options: List<String>,
    val rightAnswerIndex: Int?,
    val selectedOptionIndex: Int,
    val customPayload: String?
) : StoryComponent(id, StoryComponentType.Quiz) {
    override fun toString(): String =
        "StoryQuizComponent(id=$id, title=$title, options=$options, rightAnswerIndex=$rightAnswerIndex, " +
            "selectedOptionIndex=$selectedOptionIndex, customPayload=$customPayload)"
}

/**
 * selectedOptionIndex is -1 until the user votes.
 */
class StoryPollComponent(
    id: String,
    val title: String,
    val options: List<String>,
    val selectedOptionIndex: Int,
    val customPayload: String?
) : StoryComponent(id, StoryComponentType.Poll) {
    override fun toString(): String =
        "StoryPollComponent(id=$id, title=$title, options=$options, selectedOptionIndex=$selectedOptionIndex, " +
            "customPayload=$customPayload)"
}

/**
 * selectedEmojiIndex is -1 until the user reacts.
 */
class StoryEmojiComponent(
    id: String,
    val emojiCodes: List<String>,
    val selectedEmojiIndex: Int,
    val customPayload: String?
) : StoryComponent(id, StoryComponentType.Emoji) {
    override fun toString(): String =
        "StoryEmojiComponent(id=$id, emojiCodes=$emojiCodes, selectedEmojiIndex=$selectedEmojiIndex, " +
            "customPayload=$customPayload)"
}

class StoryPromoCodeComponent(
    id: String,
    val text: String
) : StoryComponent(id, StoryComponentType.PromoCode) {
    override fun toString(): String = "StoryPromoCodeComponent(id=$id, text=$text)"
}
