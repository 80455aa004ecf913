/*
 * Row holder for the CRED pay row; it keeps only the inflated root view and not the binding.
 */
package app.payment.adapter

import androidx.recyclerview.widget.RecyclerView
import app.product.binding.AdapterCredPayBinding

class CredPayViewHolder(adapterCredPayBinding: AdapterCredPayBinding) :
    RecyclerView.ViewHolder(adapterCredPayBinding.root)
