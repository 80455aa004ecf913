/*
 * Accepts a DaldeLiaItem only when it is pinned and not hidden.
 */
package app.peltedor.data

internal object PinnedVisiblePredicate : (DaldeLiaItem) -> Boolean {
    override fun invoke(input: DaldeLiaItem): Boolean {
        return !input.isHidden && input.isPinned
    }
}
