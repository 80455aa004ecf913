/*
 * Shows onboarding pages, each with a title, a description and an image whose bottom corners are
 * rounded. setItems swaps in a new list and redraws every page.
 */
package onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.onBoarding.OnBoardingItem
import com.app.sugarcosmetics.onBoarding.OnBoardingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

class OnboardingAdapter(
    private var onboardingItems: List<OnBoardingItem>,
    private val activity: OnBoardingActivity
) : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder = OnboardingViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.onboarding_item_container, parent, false
        )
    )

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) = holder.bind(onboardingItems[position])

    override fun getItemCount(): Int = onboardingItems.size

    /**
     * The holder is inner so it can use the outer activity as Glide's context. Its views are
     * looked up once per holder, not on each bind.
     */
    inner class OnboardingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: AppCompatImageView = view.findViewById(R.id.imageOnboarding)
        private val titleView: TextView = view.findViewById(R.id.textTitle)
        private val descriptionView: TextView = view.findViewById(R.id.textDescription)
        fun bind(onBoardingItem: OnBoardingItem) {
            titleView.text = onBoardingItem.title
            descriptionView.text = onBoardingItem.description
            // Corner radii run top-left, top-right, bottom-right, bottom-left, so only the bottom
            // corners round, by 80 pixels, and images skip the memory cache.
            Glide.with(activity)
                .load(onBoardingItem.onBoardingImage)
                .transform(GranularRoundedCorners(0f, 0f, 80f, 80f))
                .placeholder(R.drawable.ic_placeholder).skipMemoryCache(true)
                .into(imageView)
        }
    }

    fun setItems(onboardingItems: List<OnBoardingItem>) {
        this.onboardingItems = onboardingItems
        // This is a full refresh, since no diff between the old and new lists is worked out.
        notifyDataSetChanged()
    }
}
