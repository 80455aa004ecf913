/*
 * Shows account detail rows, each with an icon and a title, and sends every row click to the
 * MyAccountFragment. Each bind stores the icon resource and the title as tags on the row, so the
 * fragment's click handler can tell which row was tapped.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.main.home.sections.holder.PassiveViewHolder as HelpItemHolderI
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.CustomerDetails
import com.app.sugarcosmetics.homescreen.view.fragments.MyAccountFragment
import java.util.ArrayList

class CustomerDetailsAdapter(
    private val myAccountFragment: MyAccountFragment,
    private val customerDetails: ArrayList<CustomerDetails>
) : RecyclerView.Adapter<HelpItemHolderI>() {

    override fun onBindViewHolder(holderSectionTwo: HelpItemHolderI, position: Int) {

        val customerDetail: CustomerDetails? = customerDetails.get(position)
        if (customerDetail != null) {
            val imageResource = customerDetail.ic_image
            if (imageResource != null) {
                val imageView: ImageView = holderSectionTwo.itemView.findViewById(R.id.image_view_customer_detail)
                imageView.setImageResource(imageResource)
            }
            // The image tag is written even when the resource is null, so the tag always matches
            // this row's data.
            holderSectionTwo.itemView.setTag(R.string.tag_detail_image, imageResource)

            // A null title clears the text, so a recycled row shows no earlier title.
            val title = customerDetail.detail_title
            if (title != null) {
                val titleView: TextView = holderSectionTwo.itemView.findViewById(R.id.textview_customer_deatil)
                titleView.text = title
            } else {
                val titleView: TextView = holderSectionTwo.itemView.findViewById(R.id.textview_customer_deatil)
                titleView.text = ""
            }
            // The title tag is written even when the title is null, so a recycled row does not keep
            // the previous row's title tag.
            holderSectionTwo.itemView.setTag(R.string.tag_detail_title, title)
            holderSectionTwo.itemView.setOnClickListener(myAccountFragment)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpItemHolderI {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.adapter_customer_detail_section_two, parent, false)
        return HelpItemHolderI(inflate)
    }


    override fun getItemCount(): Int {
        // The list is non-null, so its size is the row count directly.
        return customerDetails.size
    }

}
