/*
 * Shows at most the first two strings of a tag list as colored chips. Each bind writes the tag
 * into tagView2 as readable text. It then picks one color by matching the tag against the
 * Constants.TagsForUi values and applies it as the background tint of both text views. Rows come
 * from tags_recycler_item and are held by TagViewHolder2. The list is only read by index and never
 * changed here.
 */
package app.productscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import java.util.Locale

/**
 * A null tags list is allowed and gives an empty adapter.
 */
class TagsAdapter2(private val tags: ArrayList<String>?) :
    RecyclerView.Adapter<TagViewHolder2>(), View.OnClickListener {

    /**
     * Inflates without attaching to the parent, leaving RecyclerView to add the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder2 {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.tags_recycler_item, parent, false)
        return TagViewHolder2(itemView)
    }

    override fun onBindViewHolder(holder: TagViewHolder2, position: Int) {
        // Positions stay below getItemCount, which is 0 for a null list, so get is only reached on
        // a list holding at least position + 1 items.
        val tag = tags?.get(position);
        // Underscores become spaces and only the first character is upper-cased, so "hot_deal"
        // shows as "Hot deal". The shown text keeps its own case, unlike the copy used for
        // matching below.
        holder.tagView2.text = tag.toString().replace("_", " ").capitalize()
        // Matching uses the raw tag lowercased and trimmed, with underscores kept. A tag equal to
        // no constant clears the tint.
        tag?.lowercase(Locale.getDefault())?.trim()?.let {it1 ->
            when (it1){
                // Every branch gives tagView1 and tagView2 the same color resource, so both views
                // of a chip share one tint.
                Constants.TagsForUi.NEW ->  {
                    // ContextCompat.getColorStateList resolves the color through the row's own
                    // context.
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.NewColor);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.NewColor)
                }
                Constants.TagsForUi.TRENDING ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.TrendingColor);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.TrendingColor)
                }
                Constants.TagsForUi.VIEWERS_CHOICE ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorViewersChoice);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorViewersChoice)
                }
                Constants.TagsForUi.OFFER ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorOffer);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorOffer)
                }
                Constants.TagsForUi.BESTSELLER ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.BestSellerColor);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.BestSellerColor)
                }
                Constants.TagsForUi.ONLY_FEW_LEFT ->  {
                holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorOnlyFewLeft);
                holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorOnlyFewLeft)
            }
                Constants.TagsForUi.SELLING_LIKE_HOT_CAKES ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorSellingLikeHotCakes);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorSellingLikeHotCakes)
                }
                Constants.TagsForUi.FEATURED ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorFeature);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorFeature)
                }
                Constants.TagsForUi.SOLD_OUT ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorSoldOut);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorSoldOut)
                }
                Constants.TagsForUi.MADE_IN_GERMANY ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorGermany);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorGermany)
                }
                Constants.TagsForUi.MADE_IN_ITALY ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorItaly);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorItaly)
                }
                Constants.TagsForUi.MADE_IN_KOREA ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorKorea);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorKorea)
                }
                Constants.TagsForUi.MADE_IN_INDIA ->  {
                    holder.tagView1.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorKorea);
                    holder.tagView2.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.colorKorea)
                }
                else ->  {
                    // Clearing matters because holders are recycled: without it, a row reused for
                    // an unknown tag would keep the tint of the tag it showed before.
                    holder.tagView1.backgroundTintList = null
                    holder.tagView2.backgroundTintList = null
                }
            }
        }
    }

    // At most two tags are shown.
    override fun getItemCount(): Int {
        val size = tags?.size
        // A null list reports 0 and lists of 0 or 1 items report their own size. From two items on
        // the count is capped, so a list of 5 binds only positions 0 and 1.
        if (size == null || size < 2) return size ?: 0
        return 2
    }

    override fun onClick(view: View?) {
    }

}
