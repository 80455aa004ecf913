package app.peltedor.data

/**
 * The fixed colours of the layer themes, named by their RGB value.
 */
internal enum class ThemeColor(colorValue: Long) {
    COLOR_189FFF(0xFF189FFF),
    COLOR_212121(0xFF212121),
    COLOR_262626(0xFF262626),
    COLOR_434343(0xFF434343),
    COLOR_757575(0xFF757575),
    COLOR_E0E0E0(0xFFE0E0E0),
    COLOR_EFEFEF(0xFFEFEFEF);

    val value: ColorWrapper = ColorWrapper(colorValue.toInt())

    fun toColorWrapper(): ColorWrapper = value
}
