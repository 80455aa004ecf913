/*
 * Callback pair reporting a variant chosen or cleared at a list position for a product; every
 * argument is nullable.
 */
package app.product.options

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product

interface VariantSelectionListener {
    fun onVariantSelected(position : Int?, product: Product?, variant: Variants?)
    fun onVariantDeselected(position: Int?, product: Product?, variant: Variants?)
}
