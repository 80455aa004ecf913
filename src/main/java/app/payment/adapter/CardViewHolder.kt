/*
 * Row holder that keeps the AdapterCardBinding, giving binding code typed access to the row's
 * views.
 */
package app.payment.adapter

import androidx.recyclerview.widget.RecyclerView
import app.product.binding.AdapterCardBinding

class CardViewHolder(val binding: AdapterCardBinding) : RecyclerView.ViewHolder(binding.root)
