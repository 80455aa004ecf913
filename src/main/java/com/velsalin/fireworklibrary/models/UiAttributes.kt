/*
 * Holds mutable display settings for a feed item, covering layout, title, text and image styles,
 * title position and sharing, and compares them by value across all six fields.
 */
package com.velsalin.fireworklibrary.models

class UiAttributes {
    var customLayout: Int = 0
    var showTitle: Boolean = false
    var textStyle: Int = 0
    var imageStyle: Int = 0
    var titlePosition: Int = 0
    var enableShare: Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiAttributes) return false
        if (customLayout != other.customLayout) return false
        if (showTitle != other.showTitle) return false
        if (textStyle != other.textStyle) return false
        if (imageStyle != other.imageStyle) return false
        if (titlePosition != other.titlePosition) return false
        if (enableShare != other.enableShare) return false
        return true
    }
    /**
     * Combines the fields with the usual multiply-by-31 scheme, with booleans counted as 1 or 0,
     * so equal objects give equal hashes; because the fields are var, changing one after the
     * object is used as a map key makes it unfindable.
     */
    override fun hashCode(): Int {
        var result = customLayout.hashCode()
        result = 31 * result + (if (showTitle) 1 else 0)
        result = 31 * result + textStyle.hashCode()
        result = 31 * result + imageStyle.hashCode()
        result = 31 * result + titlePosition.hashCode()
        result = 31 * result + (if (enableShare) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UiAttributes(customLayout=$customLayout, showTitle=$showTitle, textStyle=$textStyle, imageStyle=$imageStyle, titlePosition=$titlePosition, enableShare=$enableShare)"
    }


}
