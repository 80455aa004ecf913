package app.peltedor

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.daldelia.json.EventSender
import app.daldelia.json.StoryEvent
import app.peltedor.binding.PeltedorDialogBinding
import app.peltedor.data.DaldeLiaItem
import app.peltedor.data.PeltedorItem
import com.appsamurai.peltedor.Story
import com.bumptech.glide.Glide

/**
 * Full-screen player of the story groups of a PeltedorView. It starts at the selected group's
 * first unseen story; a tap on the left third goes back, any other tap goes on, and each story
 * also goes on by itself when its duration has passed. After a group's last story the next group
 * plays; after the last group the player closes.
 */
internal class PeltedorDialog(
    context: Context,
    private val groups: List<DaldeLiaItem>,
    private var groupIndex: Int,
    private val peltedorTracker: EventSender,
    private val onStorySeen: () -> Unit,
    private val onActionClicked: (Story) -> Unit,
    private val onDismissed: () -> Unit
) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    private val binding = PeltedorDialogBinding.inflate(LayoutInflater.from(context))
    private val handler = Handler(Looper.getMainLooper())
    private val storyImage = ImageView(context)
    private val titleView = TextView(context)
    private val actionView = TextView(context)
    private var storyIndex = 0
    private val nextRunnable = Runnable { showNext() }

    /**
     * Set when the player is closed by a call (after a CTA click), so the close is tracked as
     * Dismissed rather than Closed.
     */
    private var closeEvent = StoryEvent.Closed

    private val group: DaldeLiaItem
        get() = groups[groupIndex]

    /**
     * Position, in the list the player was opened with, of the group playing now.
     */
    val currentGroupIndex: Int
        get() = groupIndex

    private val story: PeltedorItem?
        get() = group.items.getOrNull(storyIndex)

    init {
        setContentView(binding.root)
        storyImage.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.holder.addView(storyImage, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        titleView.setTextColor(Color.WHITE)
        titleView.setPadding(32, 48, 32, 16)
        binding.holder.addView(titleView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        actionView.setTextColor(Color.WHITE)
        actionView.gravity = Gravity.CENTER
        actionView.setPadding(32, 32, 32, 64)
        actionView.setText(android.R.string.ok)
        binding.holder.addView(actionView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        actionView.setOnClickListener {
            story?.let {
                peltedorTracker.trackEvent(StoryEvent.StoryCTAClicked, group, it)
                onActionClicked(it.toStory(storyIndex))
            }
        }
        binding.holder.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.x < view.width / 3f) showPrevious() else showNext()
            }
            true
        }
        setOnDismissListener {
            handler.removeCallbacks(nextRunnable)
            peltedorTracker.trackEvent(closeEvent, group, story)
            onDismissed()
        }
        storyIndex = group.selectedStory?.let { group.items.indexOf(it) }?.takeIf { it >= 0 } ?: 0
    }

    override fun onStart() {
        super.onStart()
        showStory()
    }

    fun close() {
        closeEvent = StoryEvent.Dismissed
        dismiss()
    }

    private fun showStory() {
        handler.removeCallbacks(nextRunnable)
        val current = story ?: return dismiss()
        titleView.text = current.title
        actionView.visibility = if (current.media.actionUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A preview path that is not a full URL is joined to the group's media host.
        val previewUrl = current.previewPath?.let { if (it.startsWith("http")) it else group.mediaHost + it }
        Glide.with(context.applicationContext).load(previewUrl).into(storyImage)
        peltedorTracker.trackEvent(StoryEvent.StoryImpression, group, current)
        current.hasSeen = true
        group.selectedStoryIndex = storyIndex
        group.refresh()
        onStorySeen()
        handler.postDelayed(nextRunnable, current.duration.coerceAtLeast(MIN_DURATION))
    }

    private fun showNext() {
        if (storyIndex + 1 < group.items.size) {
            storyIndex++
            showStory()
            return
        }
        peltedorTracker.trackEvent(StoryEvent.GroupComplete, group, story)
        if (groupIndex + 1 < groups.size) {
            groupIndex++
            storyIndex = group.selectedStory?.let { group.items.indexOf(it) }?.takeIf { it >= 0 } ?: 0
            showStory()
        } else {
            peltedorTracker.trackEvent(StoryEvent.LastGroupCompleted, group, story)
            dismiss()
        }
    }

    private fun showPrevious() {
        when {
            storyIndex > 0 -> storyIndex--
            groupIndex > 0 -> {
                groupIndex--
                storyIndex = 0
            }
        }
        showStory()
    }

    companion object {
        private const val MIN_DURATION = 1000L
    }
}
