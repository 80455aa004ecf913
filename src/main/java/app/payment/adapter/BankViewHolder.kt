/*
 * Plain holder for bank rows; it keeps only the inflated item view.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
