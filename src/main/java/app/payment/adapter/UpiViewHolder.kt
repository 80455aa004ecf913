/*
 * Keeps a UPI row's generated binding and uses its root as the row view.
 */
package app.payment.adapter

import androidx.recyclerview.widget.RecyclerView
import app.product.binding.PreferredUpiItemBinding

class UpiViewHolder(val binding: PreferredUpiItemBinding) : RecyclerView.ViewHolder(binding.root)
