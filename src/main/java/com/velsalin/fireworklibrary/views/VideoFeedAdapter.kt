/*
 * Binds Video items into feed cells. getItemViewType picks a layout resource, and
 * onCreateViewHolder inflates that same id. The two built-in layouts get a playlist item holder
 * and any other layout gets a custom holder. onBindViewHolder fills in the thumbnail and caption
 * and sends clicks to the shared thumbnail handler. VideoDiffUtil lets the base FeedAdapter tell
 * rows apart by encoded id and spot changes to caption or thumbnail.
 */
package com.velsalin.fireworklibrary.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.adapters.FeedAdapter
import com.velsalin.fireworklibrary.models.Video

/**
 * Adapter of a video feed: a thumbnail with the caption as title, in the same item layouts and
 * holders as the playlist feed.
 */
class VideoFeedAdapter(
    eventHandler: OnItemClickedListener,
    private val viewModel: FeedViewModel<Video>,
    embedInstance: EmbedInstance
) : FeedAdapter<Video>(eventHandler, viewModel, embedInstance, VideoDiffUtil()) {

    /**
     * The layout resource id doubles as the view type. A positive customLayout always wins;
     * a horizontal list gets the row layout, anything else the grid layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (viewModel.customLayout > 0) {
            return viewModel.customLayout
        }
        val layoutManager = getRecyclerView().layoutManager
        // GridLayoutManager extends LinearLayoutManager and can be horizontal, so it is excluded
        // by name; a horizontal grid still gets the grid layout.
        return if (layoutManager is LinearLayoutManager &&
            layoutManager !is androidx.recyclerview.widget.GridLayoutManager &&
            layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            R.layout.fw_playlist_item
        } else {
            R.layout.fw_grid_playlist_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any other id can only have come from customLayout, so those cells use the custom holder.
        return if (viewType == R.layout.fw_playlist_item || viewType == R.layout.fw_grid_playlist_item) {
            PlaylistFeedAdapter.PlaylistItemViewHolder(view, viewModel.textStyle, viewModel.titlePosition, view.context).apply {
                // Min and max lines are set once per holder, so short and long titles reserve the
                // same line count.
                textView.minLines = getLines()
                textView.maxLines = getMaxLines()
            }
        } else {
            PlaylistFeedAdapter.CustomViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = getItem(position)
        // A null caption binds as empty, which also hides the title below.
        val caption = video.caption ?: ""
        if (holder is PlaylistFeedAdapter.PlaylistItemViewHolder) {
            holder.imageView.radius = getRadius()
            holder.imageView.setImageUrl(video.thumbnailUrl)
            holder.textView.text = caption
            // GONE rather than INVISIBLE, so a cell without a title gives up the space.
            holder.textView.visibility =
                if (caption.isNotBlank() && viewModel.showTitle) View.VISIBLE else View.GONE
        } else if (holder is PlaylistFeedAdapter.CustomViewHolder) {
            // A custom layout's image may be any view; radius and URL apply only to a
            // FireworkImageView.
            if (holder.imageView is FireworkImageView) {
                holder.imageView.radius = getRadius()
                holder.imageView.setImageUrl(video.thumbnailUrl)
            }
            holder.textView.text = caption
        }
        // Every item shares thumbnailClickedHandler, which reads the position from the tag.
        holder.itemView.tag = position
        // The tag set at bind time goes stale after inserts or moves. The click therefore re-reads
        // adapterPosition, ignores a holder that has left the adapter and rewrites the tag just
        // before calling the handler.
        holder.itemView.setOnClickListener { v ->
            val current = holder.adapterPosition
            if (current == RecyclerView.NO_POSITION) return@setOnClickListener
            v.tag = current
            thumbnailClickedHandler.onClick(v)
        }
    }

    class VideoDiffUtil : DiffUtil.ItemCallback<Video>() {
        override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
            // Identity is the encoded id alone, so a video whose caption changed is updated in
            // place rather than removed and reinserted.
            return oldItem.encodedId == newItem.encodedId
        }

        /**
         * Only the fields this adapter binds are compared, so changes to other Video fields do not
         * rebind the row.
         */
        override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
            return oldItem.encodedId == newItem.encodedId && oldItem.caption == newItem.caption &&
                    oldItem.thumbnailUrl == newItem.thumbnailUrl
        }
    }
}
