package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.product.Product

/**
 * Both checks compare only id, so products with equal ids count as unchanged even when other
 * fields differ.
 */
class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem.id == newItem.id;
     }

    override fun areItemsTheSame(
        oldItem: Product,
        newItem: Product
    ): Boolean {
        return oldItem.id == newItem.id;
    }

}
