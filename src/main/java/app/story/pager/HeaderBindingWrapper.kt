package app.story.pager

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.peltedor.binding.StoryItemBinding
import app.peltedor.binding.StoryListItemBinding

/**
 * The views every header layout has, read from the default header's binding or the Vod header's.
 * GroupItemObserver fills the bindings in layout order: the default header's binding holds the
 * close button, icon holder, pager, share button, sponsored text and title; the Vod header's the
 * close button, icon holder, create time, share button and title. textView is the text the theme
 * styles: the title, or the create time in the Vod header.
 */
internal class HeaderBindingWrapper private constructor(
    val listItemBinding: ViewBinding,
    val closeButton: ImageView,
    val iconContainer: FrameLayout,
    val textView: TextView,
    val shareButton: ImageView
) {
    constructor(binding: StoryItemBinding) :
        this(binding, binding.imageView, binding.frame, binding.subtitleView, binding.icon)

    constructor(binding: StoryListItemBinding) :
        this(binding, binding.iconView, binding.iconContainer, binding.textView, binding.nextIcon)

    val root get() = listItemBinding.root
}
