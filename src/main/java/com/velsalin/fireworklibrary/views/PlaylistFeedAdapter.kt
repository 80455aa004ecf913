/*
 * Picks a row layout per item, inflates it into one of two holder types, and binds thumbnail,
 * title and click handling. getItemViewType returns a layout resource id, which onCreateViewHolder
 * receives as viewType and inflates directly. The two built-in layouts get a
 * PlaylistItemViewHolder that adds its own title TextView in code; any other id gets a
 * CustomViewHolder that looks up thumbnail and caption views in the inflated layout. TaskDiffUtil
 * makes list updates match items by id and rebind them when equals reports a change.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.adapters.FeedAdapter
import com.velsalin.fireworklibrary.models.PlaylistItem

/**
 * Adapter specifically used to display playlists.
 */

class PlaylistFeedAdapter(
    private val eventHandler: OnItemClickedListener,
    private val viewModel: FeedViewModel<PlaylistItem>,
    private val embedInstance: EmbedInstance
) : FeedAdapter<PlaylistItem>(eventHandler, viewModel, embedInstance, TaskDiffUtil()) {

    /**
     * A positive customLayout overrides everything. Otherwise a vertical LinearLayoutManager, or
     * any manager that is not a LinearLayoutManager, gets the grid layout, and a horizontal one
     * gets the row layout; for example, customLayout 0 with a horizontal LinearLayoutManager
     * returns fw_playlist_item.
     */
    override fun getItemViewType(position: Int): Int {
        if (viewModel.customLayout > 0) {
            return viewModel.customLayout
        }

        val layoutManager = getRecyclerView().layoutManager
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                R.layout.fw_grid_playlist_item
            } else {
                R.layout.fw_playlist_item
            }
        } else {
            R.layout.fw_grid_playlist_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val playlistItem = getItem(position)

        if (holder is PlaylistItemViewHolder) {
            holder.imageView.radius = getRadius()
            holder.imageView.setImageUrl(playlistItem.thumbnailUrl)
            holder.textView.text = playlistItem.name
            // Reapplied on every bind because recycled holders keep the visibility left by the
            // previous item; a blank name hides the title even when showTitle is true.
            holder.textView.visibility =
                if (playlistItem.name.isNotBlank() && viewModel.showTitle) View.VISIBLE else View.GONE
            holder.itemView.tag = position
            // The position is read again at click time, since items may have moved since binding;
            // NO_POSITION means the holder is no longer bound to an item and the click is ignored.
            holder.itemView.setOnClickListener { v ->
                val current = holder.adapterPosition
                if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                v.tag = current
                thumbnailClickedHandler.onClick(v)
            }
        } else if (holder is CustomViewHolder) {
            // Radius and image loading apply only when the custom layout's thumbnail is a
            // FireworkImageView; a plain ImageView gets no image from this method.
            if (holder.imageView is FireworkImageView) {
                holder.imageView.radius = getRadius()
                holder.imageView.setImageUrl(playlistItem.thumbnailUrl)
            }
            holder.textView.text = playlistItem.name
            holder.itemView.tag = position
            holder.itemView.setOnClickListener { v ->
                val current = holder.adapterPosition
                if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                v.tag = current
                thumbnailClickedHandler.onClick(v)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is itself a layout resource id, so it is inflated as is.
        return if (viewType == R.layout.fw_playlist_item || viewType == R.layout.fw_grid_playlist_item) {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            createPlaylistItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            CustomViewHolder(view)
        }
    }

    fun createPlaylistItemViewHolder(view: View): PlaylistItemViewHolder {
        val textViewStyle = viewModel.textStyle
        val titlePosition = viewModel.titlePosition
        val holder = PlaylistItemViewHolder(view, textViewStyle, titlePosition, view.context)

        // Sets the initial title visibility; onBindViewHolder sets it again for each item.
        if (!viewModel.showTitle) {
            holder.textView.visibility = View.GONE
        } else {
            holder.textView.visibility = View.VISIBLE
        }

        holder.textView.minLines = getLines()
        holder.textView.maxLines = getMaxLines()

        return holder
    }

    class PlaylistItemViewHolder(private val view: View, titleStyle: Int, titlePosition: Int, context: Context) : RecyclerView.ViewHolder(view) {
        val imageView: FireworkImageView = view.findViewById(R.id.thumbnail)
        /**
         * Wraps the context with titleStyle as its theme, so the TextView built from it takes its
         * default attributes from that style.
         */
        val contextWrapper: ContextThemeWrapper = ContextThemeWrapper(context, titleStyle)
        val textView: TextView = TextView(contextWrapper).apply {
            id = View.generateViewId()
            // MATCH_CONSTRAINT width makes the title span between its start and end constraints,
            // which are the thumbnail's edges.
            layoutParams  = ConstraintLayout.LayoutParams(ConstraintSet.MATCH_CONSTRAINT, ConstraintSet.WRAP_CONTENT)
            ellipsize = TextUtils.TruncateAt.END
            setPadding(resources.getDimensionPixelSize(R.dimen.fw_padding_8), 0, resources.getDimensionPixelSize(R.dimen.fw_padding_8), 0)
        }

        init {
            // Only a ConstraintLayout root gets the title added; with any other root the TextView
            // is never attached.
            if (view is ConstraintLayout) {
                view.addView(textView)
                val constraintSet = ConstraintSet().apply {
                    clone(view)
                }

                if (titlePosition == 2) {
                    // Title pinned to the bottom of the parent, thumbnail stretched above it
                    constraintSet.connect(textView.id, ConstraintSet.START, imageView.id, ConstraintSet.START)
                    constraintSet.connect(textView.id, ConstraintSet.END, imageView.id, ConstraintSet.END)
                    constraintSet.connect(textView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    // Applied before cloning again so the second set includes the title's new
                    // constraints.
                    constraintSet.applyTo(view)

                    val constraintSet = ConstraintSet().apply {
                        clone(view)
                    }

                    // The clone was taken before these new params, so applyTo restores the
                    // thumbnail's existing constraints plus the two added here, and the 0 by 0
                    // size lets it stretch from the parent top to the title top.
                    imageView.layoutParams = ConstraintLayout.LayoutParams(0, 0)
                    constraintSet.connect(imageView.id, ConstraintSet.BOTTOM, textView.id, ConstraintSet.TOP)
                    constraintSet.connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    constraintSet.applyTo(view)
                } else {
                    // Title laid over the bottom edge of the thumbnail
                    constraintSet.connect(textView.id, ConstraintSet.START, imageView.id, ConstraintSet.START)
                    constraintSet.connect(textView.id, ConstraintSet.END, imageView.id, ConstraintSet.END)
                    constraintSet.connect(textView.id, ConstraintSet.BOTTOM, imageView.id, ConstraintSet.BOTTOM)
                    constraintSet.applyTo(view)
                }
            }
        }

    }

    class CustomViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.thumbnail)
        val textView: TextView = view.findViewById(R.id.caption)
    }

    /**
     * Items with the same id are treated as the same entry; contents are compared with
     * PlaylistItem's equals.
     */
    class TaskDiffUtil : DiffUtil.ItemCallback<PlaylistItem>() {
        override fun areItemsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PlaylistItem,
            newItem: PlaylistItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
