/*
 * Exposes static select and deselect entry points that accept a listener, position, product and
 * variant and do nothing with any of them.
 */
package app.product.options

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product

/** Default no-op handlers for [VariantSelectionListener]. */
object VariantSelection {

    @JvmStatic
    fun select(listener: VariantSelectionListener?, position: Int?, product: Product?, variants: Variants?) {
    }

    @JvmStatic
    fun deselect(listener: VariantSelectionListener?, position: Int?, product: Product?, variants: Variants?) {
    }
}
