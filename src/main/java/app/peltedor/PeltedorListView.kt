/*
 * Shows the visible story groups as a horizontal RecyclerView of circular icons with titles, and
 * takes all of its styling from DaldeLiaStyles. setAdapterData replaces the inner adapter's list.
 * Each holder then binds one group's text, pin and type badges, border colour and Glide icon, and
 * an item decoration spaces the rows. The owner sets peltedorTracker and onPeltedorGroupSelected,
 * and either may stay null.
 */
package app.peltedor

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.daldelia.json.EventSender
import app.daldelia.json.StoryEvent
import app.peltedor.binding.PeltedorListViewItemBinding
import app.peltedor.data.DaldeLiaItem
import com.appsamurai.peltedor.DaldeLiaType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import e.e.view.styling.DaldeLiaStyles

/**
 * The horizontal list of story group circles of a PeltedorView. A tap on a group is tracked as
 * Selected and handed to onPeltedorGroupSelected with the group's position.
 */
internal class PeltedorListView(
    context: Context,
    private val peltedorTheme: DaldeLiaStyles
) : RecyclerView(context) {

    /**
     * Optional. When it is null, taps are not tracked but still reach onPeltedorGroupSelected.
     */
    var peltedorTracker: EventSender? = null

    var onPeltedorGroupSelected: ((DaldeLiaItem, Int) -> Unit)? = null

    private val groupAdapter = GroupAdapter()

    init {
        // The layout is horizontal and not reversed, so position 0 sits at the left edge, where
        // the decoration puts edgePadding.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = groupAdapter
        // Lets children draw into the list's own padding instead of being clipped at it.
        clipToPadding = false
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                // The outer ends get edgePadding and every inner side gets half the gap, so two
                // neighbours end up paddingBetweenItems apart. For a gap of 11, each half is 11 /
                // 2 = 5 after toInt, which gives 10. itemCount is read at layout time, so the last
                // item's right offset follows the current data.
                val position = parent.getChildAdapterPosition(view)
                val styling = peltedorTheme.daldeLiaListStyling
                outRect.left = if (position == 0) styling.edgePadding.toInt() else styling.paddingBetweenItems.toInt() / 2
                outRect.right = if (position == groupAdapter.itemCount - 1) styling.edgePadding.toInt() else styling.paddingBetweenItems.toInt() / 2
            }
        })
    }

    /**
     * Items that are not story groups, and hidden groups, are left out.
     */
    fun setAdapterData(data: List<*>) {
        // filterIsInstance builds a new list and leaves the caller's list untouched.
        // notifyDataSetChanged then rebinds every row, so a former last item is laid out again
        // with inner spacing.
        groupAdapter.groups = data.filterIsInstance<DaldeLiaItem>().filter { !it.isHidden }
        groupAdapter.notifyDataSetChanged()
    }

    private inner class GroupAdapter : Adapter<GroupViewHolder>() {
        var groups: List<DaldeLiaItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            // The binding is inflated without a parent, so the root gets explicit wrap-content
            // RecyclerView layout params.
            val binding = PeltedorListViewItemBinding.inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            return GroupViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            holder.bind(groups[position])
        }

        override fun getItemCount(): Int = groups.size
    }

    private inner class GroupViewHolder(val binding: PeltedorListViewItemBinding) : ViewHolder(binding.root) {
        /**
         * The ImageView is created once per holder and added to iconHolder here, not in bind, so
         * rebinding reuses the same view.
         */
        private val iconView = ImageView(binding.root.context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.iconHolder.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

        fun bind(group: DaldeLiaItem) {
            binding.title.text = group.title
            binding.title.visibility = if (peltedorTheme.daldeLiaTextStyling.isVisible) View.VISIBLE else View.GONE
            binding.title.maxLines = peltedorTheme.daldeLiaTextStyling.lines
            // A transparent item colour means none was set, so the text styling colour is used.
            binding.title.setTextColor(
                if (peltedorTheme.storyItemTextColor != Color.TRANSPARENT) peltedorTheme.storyItemTextColor
                else peltedorTheme.daldeLiaTextStyling.color
            )
            binding.title.typeface = peltedorTheme.storyItemTextTypeface
            binding.pinIconHolder.visibility = if (group.isPinned) View.VISIBLE else View.GONE
            binding.ivodIconHolder.visibility = if (group.type == DaldeLiaType.Vod) View.VISIBLE else View.GONE
            // Seen groups lose their border colour, as in the list's border colour settings.
            val borderColors = if (group.isSeen) peltedorTheme.daldeLiaIconBorderColorSeen else peltedorTheme.daldeLiaIconBorderColorNotSeen
            // The first colour of the seen or unseen list fills iconHolder behind the icon. An
            // empty list falls back to daldeLiaIconBackgroundColor.
            binding.iconHolder.setBackgroundColor(borderColors.firstOrNull() ?: peltedorTheme.daldeLiaIconBackgroundColor)
            // An icon URL that already starts with "http" is used as is; otherwise it is joined to
            // the group's media host.
            val iconUrl = if (group.iconUrl.startsWith("http")) group.iconUrl else group.mediaHost + group.iconUrl
            // The icon loads against the application context with a circle crop.
            Glide.with(iconView.context.applicationContext)
                .load(iconUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(iconView)
            binding.root.setOnClickListener {
                // The position is read at click time because it may have shifted since bind.
                // NO_POSITION means the row no longer maps to the data, so the tap is ignored.
                val position = adapterPosition
                if (position == NO_POSITION) return@setOnClickListener
                peltedorTracker?.trackEvent(StoryEvent.Selected, group, group.selectedStory)
                onPeltedorGroupSelected?.invoke(group, position)
            }
        }
    }
}
