/*
 * Rebuilds the header of a DaldeLiaView each time a non-null group item is assigned. It empties
 * the holder, then inflates either the VOD layout or the default layout according to the item's
 * type. It looks up every required child view by id and wraps the result in a VodHeaderView or a
 * StoryPageViewHolder. That header is stored as the owner's headerView, and its root is added to
 * the holder. Assigning null changes nothing, so the previous header and headerView stay in place.
 */
package app.story.pager

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.peltedor.binding.StoryItemBinding
import app.peltedor.binding.StoryListItemBinding
import app.peltedor.data.DaldeLiaItem
import com.appsamurai.peltedor.R
import com.appsamurai.peltedor.DaldeLiaType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class GroupItemObserver(val owner: DaldeLiaView) :
    ObservableProperty<DaldeLiaItem?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: DaldeLiaItem?,
        newValue: DaldeLiaItem?
    ) {
        // A null group item is ignored, and the current header stays on screen.
        newValue?.let {
            // The holder stays hidden while its header is replaced and becomes visible again once
            // the new root is added.
            owner.holder.visibility = View.GONE
            // Drops the previous header's views, so the holder only ever contains one header.
            owner.holder.removeAllViews()

            // Only the Vod type gets the list-item layout; every other type falls through to the
            // default header.
            val binding = when (newValue.type) {
                DaldeLiaType.Vod -> {
                    // The layout is inflated with no parent, so the root's layout attributes from
                    // XML are not turned into layout params. The holder then gives it default
                    // params in addView.
                    val v = LayoutInflater.from(owner.holder.context)
                        .inflate(R.layout.st_vod_header_view, null, false)
                    // Each lookup throws a NullPointerException naming the missing id. A layout
                    // that lacks a required view therefore fails here, while the header is built,
                    // rather than later.
                    val closeButton = ViewBindings.findChildViewById<ImageView>(v, R.id.close_button)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.close_button)
                            )
                        )
                    val iconContainer = ViewBindings.findChildViewById<FrameLayout>(v, R.id.icon_image_view)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.icon_image_view)
                            )
                        )
                    // The VOD layout's text view is the create-time label, which
                    // CreateTimeObserver fills in and hides.
                    val textView = ViewBindings.findChildViewById<TextView>(v, R.id.ivod_create_time)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.ivod_create_time)
                            )
                        )
                    val shareButton = ViewBindings.findChildViewById<ImageView>(v, R.id.share_button)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.share_button)
                            )
                        )
                    val titleView = ViewBindings.findChildViewById<TextView>(v, R.id.title_view)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.title_view)
                            )
                        )
                    // Assumes the layout's root is a RelativeLayout; any other root type throws
                    // ClassCastException.
                    val rootView = v as RelativeLayout
                    val storyListItemBinding = StoryListItemBinding(
                        rootView, closeButton, iconContainer, textView, shareButton, titleView
                    )
                    // The header's constructor already applies the theme and wires the buttons
                    // before it is returned.
                    VodHeaderView(owner, storyListItemBinding)
                }
                else -> {
                    val v = LayoutInflater.from(owner.holder.context)
                        .inflate(R.layout.st_default_header_view, null, false)
                    val closeButton = ViewBindings.findChildViewById<ImageView>(v, R.id.close_button)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.close_button)
                            )
                        )
                    val iconContainer = ViewBindings.findChildViewById<FrameLayout>(v, R.id.icon_image_view)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.icon_image_view)
                            )
                        )
                    // Unlike the VOD layout, the default layout also requires pager_view and
                    // sponsored_text.
                    val pagerView = ViewBindings.findChildViewById<LinearLayout>(v, R.id.pager_view)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.pager_view)
                            )
                        )
                    val shareButton = ViewBindings.findChildViewById<ImageView>(v, R.id.share_button)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.share_button)
                            )
                        )
                    val sponsoredText = ViewBindings.findChildViewById<TextView>(v, R.id.sponsored_text)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.sponsored_text)
                            )
                        )
                    val titleView = ViewBindings.findChildViewById<TextView>(v, R.id.title_view)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                v.getResources().getResourceName(R.id.title_view)
                            )
                        )
                    val rootView = v as RelativeLayout
                    val storyItemBinding = StoryItemBinding(
                        rootView,
                        closeButton,
                        iconContainer,
                        pagerView,
                        shareButton,
                        sponsoredText,
                        titleView
                    )
                    StoryPageViewHolder(owner, storyItemBinding)
                }
            }
            // Must be assigned before peltedorCurrentIndex is set, because the index observer
            // reads headerView, which is lateinit.
            owner.headerView = binding
            // The root that is added is the one reached through the header's wrapper binding.
            owner.holder.addView(owner.headerView.parentBinding.listItemBinding.root)
            owner.holder.visibility = View.VISIBLE
        }
    }
}
