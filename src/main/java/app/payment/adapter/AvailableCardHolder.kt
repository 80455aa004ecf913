/*
 * Holds one saved-card row's binding; SavedCardsAdapter gives it a Validator over that binding as
 * cardCallback and runs it on continue.
 */
package app.payment.adapter

import androidx.recyclerview.widget.RecyclerView
import br.com.ilhasoft.support.validation.Validator as BindingHelper
import app.product.binding.AdapterAvailableBinding

class AvailableCardHolder(val binding: AdapterAvailableBinding) : RecyclerView.ViewHolder(binding.root) {


    var cardCallback: BindingHelper? = null
}
