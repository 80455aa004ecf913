package app.shop.core.util

/**
 * Small lookups that give null instead of throwing.
 */
object CommonUtils {

    /** The element at [index], or null when the list is shorter. */
    fun <T> getOrNullAt(list: List<T>, index: Int): T? {
        return if (index >= 0 && index < list.size) list[index] else null
    }

    /** The number in [value], or null when it does not parse. */
    fun parseDoubleOrNull(value: String): Double? {
        return value.trim().toDoubleOrNull()
    }
}
