package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.product.Product

/**
 * Items are matched by id; contents are compared with equals, so products with equal ids still
 * count as changed when other fields differ.
 */
class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
    override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
        return oldItem == newItem;
     }

    override fun areItemsTheSame(
        oldItem: Product,
        newItem: Product
    ): Boolean {
        return oldItem.id == newItem.id;
    }

}
