/*
 * Shows offer images in a list sized from the screen width. Each row is tagged with its offer
 * under tag_offers_body and sends clicks to the offers activity.
 */
package offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.offers.OfferResBody
import com.app.sugarcosmetics.offers.OffersActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * A null offers list counts as zero rows. The item size is worked out once, when the adapter is
 * built.
 */
class OffersAdapter(
    val offersActivity: OffersActivity,
    val offers: ArrayList<OfferResBody>?
) : RecyclerView.Adapter<OffersViewHolder>() {

    //variable declaration
    var itemWidth: Int?
    var itemHeight: Int?

    init {
        //initialize variable
        itemWidth = offersActivity.resources?.displayMetrics?.widthPixels?.minus(40)
        // Height is two thirds of width: a 1080-pixel screen gives a width of 1040 and, after
        // truncation, a height of 693.
        itemHeight = itemWidth?.times(0.66666667f)?.toInt()
    }

    //bind view holder
    override fun onBindViewHolder(holder: OffersViewHolder, position: Int) {
        //variable initialize
        val item = offers?.get(position)
        //set image in the view
        Glide.with(offersActivity)
            .load(item?.image)
            .skipMemoryCache(true)
            .transform(RoundedCorners(offersActivity.resources.getDimensionPixelSize(R.dimen.eight_dp)))
            .placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView as AppCompatImageView)
        //set item details for onclick
        holder.itemView.setTag(R.string.tag_offers_body, item)
        //initialize on click listener
        holder.itemView.setOnClickListener(offersActivity)
    }

    //create view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OffersViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_offers, parent, false)
                .apply {
                    // The inflated root is used directly as the offer image, and every row gets
                    // this same fixed size in place of the layout's own dimensions.
                    this.layoutParams.height = itemHeight as Int
                    this.layoutParams.width = itemWidth as Int
                })

    override fun getItemCount(): Int = offers?.size ?: 0

}
