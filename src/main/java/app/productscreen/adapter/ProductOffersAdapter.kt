/*
 * Lists the offers of one product variant, rendering each offer string as HTML. setVariants
 * replaces the list and toggle switches between showing one offer and all of them; both redraw the
 * whole list, and getItemCount applies the limit. Each row's terms link passes the tapped view,
 * tagged with its offer, to the fragment's showTermsDialog.
 */
package app.productscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment

/**
 * The offers of the selected variant on the product screen. Collapsed it shows the first offer,
 * expanded all of them; each offer's T&C link opens the terms dialog of the product screen.
 */
class ProductOffersAdapter(private val productFragment: ProductFragment) :
    RecyclerView.Adapter<ProductOffersAdapter.OfferViewHolder>() {

    private var offers: ArrayList<String> = ArrayList()
    private var expanded = false

    class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val offerText: TextView = itemView.findViewById(R.id.text_view_offer)
        val termsText: TextView = itemView.findViewById(R.id.text_view_offer_tnc)
    }

    fun setVariants(variant: Variants?) {
        // A null variant or null offers gives an empty list, so nothing is shown.
        offers = variant?.offers ?: ArrayList()
        notifyDataSetChanged()
    }

    fun isExpanded(): Boolean = expanded

    fun toggle() {
        expanded = !expanded
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        return OfferViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_product_offers, parent, false)
        )
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = offers[position]
        holder.offerText.text = HtmlCompat.fromHtml(offer, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The offer text rides on the terms view under tag_tnc, so showTermsDialog gets it along
        // with the tapped view.
        holder.termsText.setTag(R.string.tag_tnc, offer)
        holder.termsText.setOnClickListener { productFragment.showTermsDialog(it) }
    }

    /**
     * With three offers this is 1 collapsed and 3 expanded; with none it is 0 either way.
     */
    override fun getItemCount(): Int = if (expanded) offers.size else minOf(offers.size, 1)
}
