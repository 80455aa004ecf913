package app.peltedor.sdk.util

/**
 * A colour int as "#AARRGGBB".
 */
fun Int.toHexColor(): String = String.format("#%08X", this)
