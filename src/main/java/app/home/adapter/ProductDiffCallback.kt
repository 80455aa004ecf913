package app.home.adapter

import c.y.a.c0
import com.app.sugarcosmetics.entity.product.Product

/**
 * Both checks compare only id, so products with equal ids count as unchanged even when other
 * fields differ.
 */
class ProductDiffCallback : c0<Product>() {
    override fun a(oldItem: Product, newItem: Product): Boolean {
        return oldItem.id == newItem.id;
     }

    override fun b(
        oldItem: Product,
        newItem: Product
    ): Boolean {
        return oldItem.id == newItem.id;
    }

}
