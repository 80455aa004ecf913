/*
 * Holder that takes a view binding, uses its root as item view and exposes the binding.
 */
package app.payment.adapter

import androidx.recyclerview.widget.RecyclerView
import app.product.binding.AdapterPreferredCardBinding

class PreferredCardViewHolder(val binding: AdapterPreferredCardBinding) : RecyclerView.ViewHolder(binding.root)
