/*
 * Holds one decoded story layer together with its type key, id, optional start and end times, and
 * a template flag, and can produce a copy of itself around a new layer object. resetStyle picks a
 * branch by the layer's runtime class. Some branches call the layer's copy(), which keeps every
 * constructor value. Others rebuild the layer through its constructor, which keeps only the
 * arguments listed. Items are made from JSON by the shared serializer in the companion, which also
 * fills in the timing and the template flag.
 */
package app.peltedor.data

/**
 * As filled by PeltedorLayerItemSerializer, startTime and endTime are in milliseconds, and each is
 * null when its key is absent or not numeric. isTemplateLayer is true whenever a "placeholder" key
 * exists. type is the raw JSON key, so "image" and "image_cta" items share a layer serializer but
 * keep different types.
 */
data class PeltedorLayerItem(
    val type: String,
    val layerId: String,
    val peltedorLayer: PeltedorLayer,
    val startTime: Long?,
    val endTime: Long?,
    val isTemplateLayer: Boolean
) {
    // Returns this item with a fresh copy of its layer, or null for an unknown layer type.
    fun resetStyle(): PeltedorLayerItem? {
        // Only peltedorLayer is replaced; type, layerId, timing and the template flag carry over
        // unchanged. The first matching branch wins, so if one listed class extends another,
        // branch order decides which applies.
        return when (val oldLayer = this.peltedorLayer) {
            is PeltedorImageLayer -> {
                // A no-argument copy() keeps every constructor value. For a data class it is
                // shallow, so any list or mutable object held by the layer is shared between the
                // old and the new layer.
                this.copy(
                    peltedorLayer = oldLayer.copy()
                )
            }
            is PeltedorVideoLayer -> {
                // Same approach as the image branch: every value carries over through copy().
                this.copy(
                    peltedorLayer = oldLayer.copy()
                )
            }
            is PeltedorPollLayer -> {
                // Built through the constructor, so any parameter not passed here takes its
                // default instead of the old value. A field added to PeltedorPollLayer is dropped
                // unless it is listed here. Vote counts are kept.
                this.copy(
                    peltedorLayer = PeltedorPollLayer(
                        leftOptionVoteCount = oldLayer.leftOptionVoteCount,
                        rightOptionVoteCount = oldLayer.rightOptionVoteCount,
                        theme = oldLayer.theme,
                        x = oldLayer.x,
                        y = oldLayer.y,
                        w = oldLayer.w,
                        h = oldLayer.h,
                        leftOptionText = oldLayer.leftOptionText,
                        rightOptionText = oldLayer.rightOptionText,
                        pollText = oldLayer.pollText,
                        optionsButtonHeight = oldLayer.optionsButtonHeight,
                        scale = oldLayer.scale,
                        rotation = oldLayer.rotation,
                        hasTitle = oldLayer.hasTitle,
                        pollBorderColor = oldLayer.pollBorderColor,
                        pollMiddleColor = oldLayer.getPollMiddleColor(),
                        pollTextColor = oldLayer.pollTextColor,
                        leftOptionTextColor = oldLayer.leftOptionTextColor,
                        rightOptionTextColor = oldLayer.rightOptionTextColor,
                        optionPercentageColor = oldLayer.getOptionPercentageColor(),
                        optionsButtonColor = oldLayer.optionsButtonColor,
                        isBold = oldLayer.isBold,
                        isItalic = oldLayer.isItalic,
                        optionIsBold = oldLayer.optionIsBold,
                        optionIsItalic = oldLayer.optionIsItalic,
                        customPayload = oldLayer.customPayload
                    )
                )
            }
            is PeltedorEmojiLayer -> {
                // Only these six arguments are passed; every other constructor parameter of
                // PeltedorEmojiLayer takes its default value, not the old one. A value set on the
                // old layer and not named here is therefore lost.
                this.copy(
                    peltedorLayer = PeltedorEmojiLayer(
                        emojiCodes = oldLayer.emojiCodes,
                        backgroundColor = oldLayer.backgroundColor,
                        customPayload = oldLayer.customPayload,
                        x = oldLayer.x,
                        y = oldLayer.y,
                        rotation = oldLayer.rotation
                    )
                )
            }
            is CtaButtonLayer -> {
                // All values carry over through copy(), with the same sharing of nested objects as
                // the image branch.
                this.copy(
                    peltedorLayer = oldLayer.copy()
                )
            }
            is TitledThemeLayer -> {
                // Rebuilt field by field: position, size, colors, duration, timeout, actionUrl and
                // isVisible carry over. Any constructor parameter not named here takes its
                // default, so a new field must be added to this list to survive a reset.
                this.copy(
                    peltedorLayer = TitledThemeLayer(
                        title = oldLayer.title,
                        theme = oldLayer.theme,
                        x = oldLayer.x,
                        y = oldLayer.y,
                        duration = oldLayer.duration,
                        timeout = oldLayer.timeout,
                        actionUrl = oldLayer.actionUrl,
                        width = oldLayer.width,
                        height = oldLayer.height,
                        isBold = oldLayer.isBold,
                        titleColor = oldLayer.titleColor,
                        textColor = oldLayer.textColor,
                        backgroundColor = oldLayer.backgroundColor,
                        borderColor = oldLayer.borderColor,
                        buttonColor = oldLayer.buttonColor,
                        isItalic = oldLayer.isItalic,
                        isVisible = oldLayer.isVisible
                    )
                )
            }
            is RichTextLayer -> {
                // Text content, span color and span size, alignment, line limits and opacity all
                // carry over. The same default rule applies to any parameter left out of this
                // argument list.
                this.copy(
                    peltedorLayer = RichTextLayer(
                        x = oldLayer.x,
                        y = oldLayer.y,
                        width = oldLayer.width,
                        text = oldLayer.text,
                        rotation = oldLayer.rotation,
                        lineHeight = oldLayer.lineHeight,
                        letterSpacing = oldLayer.letterSpacing,
                        opacity = oldLayer.opacity,
                        textColor = oldLayer.textColor,
                        textAlignment = oldLayer.textAlignment,
                        textSize = oldLayer.textSize,
                        lineLimit = oldLayer.lineLimit,
                        textSpanColor = oldLayer.textSpanColor,
                        textSpanSize = oldLayer.textSpanSize,
                        isBold = oldLayer.isBold,
                        isItalic = oldLayer.isItalic
                    )
                )
            }
            is ProductLinkLayer -> {
                // All values carry over through copy().
                this.copy(
                    peltedorLayer = oldLayer.copy()
                )
            }
            is QuizLayerData -> {
                // All values carry over through copy(), including any answer state the quiz layer
                // keeps in its constructor values.
                this.copy(
                    peltedorLayer = oldLayer.copy()
                )
            }
            is EmojiReactionLayer -> {
                // The visibility and behaviour flags (isHidden, isBackground, isDraggable) and
                // customPayload carry over along with styling. Parameters not listed fall back to
                // their defaults.
                this.copy(
                    peltedorLayer = EmojiReactionLayer(
                        title = oldLayer.title,
                        theme = oldLayer.theme,
                        x = oldLayer.x,
                        y = oldLayer.y,
                        emojiCode = oldLayer.emojiCode,
                        width = oldLayer.width,
                        height = oldLayer.height,
                        rotation = oldLayer.rotation,
                        scale = oldLayer.scale,
                        isHidden = oldLayer.isHidden,
                        backgroundColor = oldLayer.backgroundColor,
                        borderColor = oldLayer.borderColor,
                        textColor = oldLayer.textColor,
                        shadowColor = oldLayer.shadowColor,
                        selectedColor = oldLayer.selectedColor,
                        customPayload = oldLayer.customPayload,
                        isBackground = oldLayer.isBackground,
                        isDraggable = oldLayer.isDraggable
                    )
                )
            }
            is PromoCodeLayer -> {
                // All values carry over through copy().
                this.copy(
                    peltedorLayer = oldLayer.copy()
                )
            }
            is RatingOverlayLayer -> {
                // All values carry over through copy().
                this.copy(
                    peltedorLayer = oldLayer.copy()
                )
            }
            is StoryDisplayMode -> {
                // All values carry over through copy().
                this.copy(
                    peltedorLayer = oldLayer.copy()
                )
            }
            is ButtonActionLayer -> {
                // This class is positioned by xPos and yPos rather than x and y. Border thickness,
                // radius and actionUrl are kept, and any unlisted parameter takes its default.
                this.copy(
                    peltedorLayer = ButtonActionLayer(
                        xPos = oldLayer.xPos,
                        yPos = oldLayer.yPos,
                        buttonText = oldLayer.buttonText,
                        width = oldLayer.width,
                        height = oldLayer.height,
                        textAlignment = oldLayer.textAlignment,
                        textColor = oldLayer.textColor,
                        textSize = oldLayer.textSize,
                        backgroundColor = oldLayer.backgroundColor,
                        borderColor = oldLayer.borderColor,
                        borderThickness = oldLayer.borderThickness,
                        borderRadius = oldLayer.borderRadius,
                        rotation = oldLayer.rotation,
                        actionUrl = oldLayer.actionUrl,
                        isBold = oldLayer.isBold,
                        isItalic = oldLayer.isItalic
                    )
                )
            }
            else -> {
                // A layer class with no branch above gives null rather than the unchanged item, so
                // a caller must handle null and not assume every decoded layer can be reset.
                null
            }
        }
    }

    companion object {
        /**
         * One instance is shared by all callers. Because it decodes to PeltedorLayerItem?, an
         * unknown type or a null entry gives null for that entry instead of throwing.
         */
        val serializer = PeltedorLayerItemSerializer()
    }
}
