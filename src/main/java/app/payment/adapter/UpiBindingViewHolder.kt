/*
 * Wraps an AdapterUpiBinding, using its root as the item view.
 */
package app.payment.adapter

import androidx.recyclerview.widget.RecyclerView
import app.product.binding.AdapterUpiBinding

class UpiBindingViewHolder(val binding: AdapterUpiBinding) : RecyclerView.ViewHolder(binding.root)
