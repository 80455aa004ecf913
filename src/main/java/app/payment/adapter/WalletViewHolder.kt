/*
 * Plain row holder that keeps only the wallet row's view.
 */
package app.payment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
