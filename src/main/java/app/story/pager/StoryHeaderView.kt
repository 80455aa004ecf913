/*
 * Abstract base for story headers. Its constructor applies the theme's header styling to the bound
 * views, adds a circular icon, wires the share and close buttons to the owner's callbacks and
 * starts in the NotHiding state. Show and hide fade the root's alpha over 400 ms and keep
 * hideState in step. The lifecycle and auto-hide hooks do nothing here and are left for subclasses
 * to override.
 */
package app.story.pager

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.story.pager.DaldeLiaView.HideState
import app.peltedor.data.PeltedorItem
import app.peltedor.util.PendingIntentFlags
import app.peltedor.view.circle.StoryCircleView
import com.appsamurai.peltedor.R

internal abstract class StoryHeaderView(val daldeLiaView: DaldeLiaView, val parentBinding: HeaderBindingWrapper) {

    /**
     * Handled by TitleProperty; VodHeaderView overrides it and forwards assignments back to this
     * property.
     */
    internal open var peltedorItem: PeltedorItem? by TitleProperty(this)

    /**
     * Loaded only if the theme gives no close icon; the !! throws if the drawable lookup returns
     * null.
     */
    val defaultCloseIcon by lazy {
        ContextCompat.getDrawable(
            daldeLiaView.holder.context, R.drawable.st_close_button_white
        )!!
    }
    val defaultShareIcon by lazy {
        ContextCompat.getDrawable(
            daldeLiaView.holder.context, R.drawable.st_share_button
        )!!
    }

    /**
     * Created on first access in init, so each header adds a single icon view.
     */
    val iconView by lazy {
        StoryCircleView(daldeLiaView.holder.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    internal var thematicIconLabel: String? by ImageLoaderProperty(this)

    /**
     * NotShowing is set when a hide animation starts, and NotHiding is set at construction and
     * when a show animation starts.
     */
    var hideState: HideState? = null

    init {

        // A hidden icon uses GONE and frees its space, while a hidden title below uses INVISIBLE
        // and keeps its space.
        parentBinding.iconContainer.visibility = if (daldeLiaView.peltedorTheme.storyHeaderStyling.isIconVisible) View.VISIBLE else View.GONE

        parentBinding.textView.visibility = if (daldeLiaView.peltedorTheme.storyHeaderStyling.isTitleVisible) View.VISIBLE else View.INVISIBLE

        parentBinding.closeButton.visibility =
            if (daldeLiaView.peltedorTheme.storyHeaderStyling.isCloseButtonVisible) View.VISIBLE else View.GONE

        parentBinding.closeButton.setImageDrawable(
            daldeLiaView.peltedorTheme.storyHeaderStyling.closeButtonIcon ?: defaultCloseIcon
        )

        parentBinding.shareButton.setImageDrawable(
            daldeLiaView.peltedorTheme.storyHeaderStyling.shareButtonIcon ?: defaultShareIcon
        )

        parentBinding.textView.setTextColor(daldeLiaView.peltedorTheme.storyItemTextColor)

        parentBinding.textView.typeface = daldeLiaView.peltedorTheme.storyItemTextTypeface

        parentBinding.iconContainer.addView(iconView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        iconView.setBorderColor(daldeLiaView.peltedorTheme.storyItemIconBorderColor)

        // onShared and onClosed are lateinit on the owner, so a tap before they are set throws
        // UninitializedPropertyAccessException.
        parentBinding.shareButton.setOnClickListener(fun(v) {

            val context = daldeLiaView.holder.context
            // A tap does nothing while there is no current index or no group. The index must be
            // within peltedorItems or get throws.
            val currentIndex = daldeLiaView.peltedorCurrentIndex
                ?: return

            val story = daldeLiaView.peltedorGroupItem?.items?.get(currentIndex)
                ?: return

            // Restricted to this app's package, so the broadcast fired by the chooser's callback
            // goes only to this app's own receivers.
            val shareIntent = Intent()
                .apply {
                    setPackage(context.packageName)
                    action = "android.intent.action.SEND"
                }

            // Using storyId as the request code gives each story its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes an existing one with the same code.
            val pendingIntent = PendingIntent.getBroadcast(
                context, story.storyId, shareIntent,
                PendingIntentFlags.withFlags(PendingIntent.FLAG_UPDATE_CURRENT)
            )

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                // Every {story_id} in the configured share text becomes the id; for example, id 42
                // puts 42 in each place.
                putExtra(
                    Intent.EXTRA_TEXT, daldeLiaView.peltedorConfiguration
                        .shareText.replace("{story_id}", story.storyId.toString())
                )
                type = "text/plain"
            }

            // The chooser that takes an IntentSender callback exists only from API 22; older
            // devices get a plain chooser with no callback.
            val shareChooserIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Intent.createChooser(sendIntent, null, pendingIntent.intentSender)
            } else {
                Intent.createChooser(sendIntent, null)
            }
            ContextCompat.startActivity(context, shareChooserIntent, null)
            // Called once the chooser is started, whatever target the user picks.
            daldeLiaView.onShared.invoke()
        })

        parentBinding.closeButton.setOnClickListener(fun(v) {
            daldeLiaView.onClosed.invoke()
        })

        thematicIconLabel = daldeLiaView.peltedorTheme.daldeLiaIconImageThematicLabel

        hideState = HideState.NotHiding
    }

    open fun onStart() {}

    open fun onStop() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onIndexChanged(currentIndex: Int?) {}

    /**
     * Every time update makes the header visible again.
     */
    open fun onStoryTimeUpdated(currentTime: Long?) {
        showWithAnimation()
    }

    open fun scheduleAutoHide() {}

    open fun cancelAutoHide() {}

    private fun markNotShowing() {
        hideState = HideState.NotShowing
    }

    open fun hideWithAnimation() {
        // Cancelling first stops a running show from overlapping this fade. The end action only
        // runs if the fade finishes, so a show that interrupts it keeps the view from being set to
        // GONE.
        parentBinding.listItemBinding.root.animate().cancel()
        parentBinding.listItemBinding.root.animate().alpha(0f).setDuration(400)
            .withStartAction { markNotShowing() }.withEndAction { onHideAnimationEnd() }
    }

    private fun onHideAnimationEnd() {
        parentBinding.listItemBinding.root.visibility = View.GONE
    }

    open fun showWithAnimation() {
        // Visibility is restored when the fade starts; the alpha then rises to 1, with no end
        // action.
        parentBinding.listItemBinding.root.animate().cancel()
        parentBinding.listItemBinding.root.animate().alpha(1f).setDuration(400)
            .withStartAction { onShowAnimationStart() }
    }

    private fun onShowAnimationStart() {
        hideState = HideState.NotHiding
        parentBinding.listItemBinding.root.visibility = View.VISIBLE
    }
}
