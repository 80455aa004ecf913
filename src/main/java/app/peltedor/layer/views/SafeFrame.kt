package app.peltedor.layer.views

/**
 * The part of the story, in pixels, that layers are laid out in.
 */
data class SafeFrame(val left: Int, val top: Int, val width: Int, val height: Int)
