/*
 * Accepts a DaldeLiaItem only when its isHidden flag is false.
 */
package app.peltedor.data

internal object NotHiddenPredicate : (DaldeLiaItem) -> Boolean {
    override fun invoke(input: DaldeLiaItem): Boolean = !input.isHidden
}
