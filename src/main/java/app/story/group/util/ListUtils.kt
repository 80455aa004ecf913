package app.story.group.util

object ListUtils {

    /**
     * The element after the first one that matches, or null when none matches or it is the last.
     */
    fun <T> findNext(list: List<T>?, predicate: (T) -> Boolean): T? {
        list ?: return null
        val index = list.indexOfFirst(predicate)
        return if (index >= 0) list.getOrNull(index + 1) else null
    }
}
