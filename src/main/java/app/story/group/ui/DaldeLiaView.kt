package app.story.group.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.daldelia.json.EventSender
import app.daldelia.json.StoryEvent
import app.peltedor.binding.DaldeLiaViewItemBinding
import app.peltedor.data.ButtonActionLayer
import app.peltedor.data.CtaButtonLayer
import app.peltedor.data.DaldeLiaItem
import app.peltedor.data.PeltedorImageLayer
import app.peltedor.data.PeltedorLayerItem
import app.peltedor.data.ProductLinkLayer
import app.peltedor.data.TitledThemeLayer
import app.peltedor.data.PeltedorItem
import app.peltedor.layer.views.StoryView
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryMedia
import app.vod.controls.VodControls
import com.appsamurai.peltedor.external.PeltedorLoadingView
import e.e.view.styling.DaldeLiaStyles
import e.e.view.styling.PeltedorConfiguration

/**
 * The player of one story group, a page of DaldeLiaList. It shows the group's current story under
 * the header pager, whose progress times it, goes to the next story when one ends and hands the
 * end of the group to the list. Touch, seek and swipe reports reach it through the *Ref and *Forwarder
 * callbacks.
 */
class DaldeLiaView(
    context: Context,
    val daldeLiaList: DaldeLiaList,
    val daldeLiaStyles: DaldeLiaStyles,
    val peltedorConfiguration: PeltedorConfiguration,
    val peltedorTracker: EventSender
) : FrameLayout(context) {

    enum class DaldeLiaViewState {
        Initial, Started, Paused, Buffering, Loaded
    }

    var state: DaldeLiaViewState = DaldeLiaViewState.Initial

    val binding: DaldeLiaViewItemBinding =
        DaldeLiaViewItemBinding.inflate(LayoutInflater.from(context)).also { addView(it.root) }

    /**
     * The header with the story's progress bars; its progress times the story and reports through
     * onTimeUpdated and onTimeCompleted.
     */
    private val pagerView = HeaderViewHolderFactory(this).invoke() as app.story.pager.DaldeLiaView

    private val skipController = CenterViewHolderFactory(this).invoke()

    private val vodControls = FooterViewHolderFactory(this).invoke() as VodControls

    /**
     * The app's loading view when it set one, else the layout's own, shown over the story.
     */
    val loadingView: PeltedorLoadingView = daldeLiaStyles.loadingView ?: object : PeltedorLoadingView {
        override fun show() {
            binding.loadingLayoutWrapper.visibility = View.VISIBLE
        }

        override fun hide() {
            binding.loadingLayoutWrapper.visibility = View.GONE
        }
    }

    var peltedorGroupItem: DaldeLiaItem? = null

    /**
     * The story on screen; its layers are drawn as it is set.
     */
    var selectedPeltedorItem: PeltedorItem? = null
        set(value) {
            field = value
            val group = peltedorGroupItem
            if (value != null && group != null) storyView.show(group, value)
        }

    /**
     * The index of the story on screen; PageIndexValidator keeps it within the group and selects
     * the story.
     */
    var pageIndex: Int? by PageIndexValidator(null, null, this)

    var onClosed: () -> Unit = {}
    var onSwipeDown: (Float) -> Unit = {}
    var shouldResumeAfterBuffering = false

    /**
     * A horizontal swipe towards another group holds the story; a touch that ends shows the
     * controls again.
     */
    val onSwipeHorizontal: () -> Unit = PauseReference(this)
    val onTouchUp: () -> Unit = {
        binding.headerViewHolder.visibility = View.VISIBLE
        binding.footerViewHolder.visibility = View.VISIBLE
    }

    /**
     * The story's controls (ControllerFactory): a tap goes back on the left half and on elsewhere, a
     * long press holds the story, a swipe down closes the player.
     */
    internal val controls: StoryControls = ControllerFactory(this).invoke().also {
        it.tapHandler = DefaultTapHandler(it)
        it.onSwipeDownComplete = DismissAction(daldeLiaList)
        it.onSwipeDownCancel = SwipeDownCancelForwarder(this)
        it.onSwipeDownMove = SwipeDownMoveForwarder(this)
    }

    internal val tapHandler: TapHandler
        get() = controls.tapHandler!!

    /**
     * The layers of the story on screen, over binding.peltedorLayerView; the gestures on it reach
     * the controls.
     */
    val storyView: StoryView = LayerViewFactory(context, this).invoke().also {
        it.onSwipe = SwipeForwarder(tapHandler)
    }

    init {
        binding.loadingLayoutWrapper.visibility = View.GONE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        controls.dimensions = w to h
    }

    internal fun pagerDaldeLiaView(): app.story.pager.DaldeLiaView = pagerView

    internal fun getVodControls(): VodControls = vodControls

    /**
     * Puts the group's selected story on screen, in the header and the controls, from its start.
     */
    fun showStory() {
        val group = peltedorGroupItem ?: return
        pagerView.peltedorGroupItem = group
        vodControls.peltedorGroupItem = group
        (skipController as? app.vod.skip.VodSkipController)?.peltedorGroupItem = group
        pageIndex = group.items.indexOf(group.selectedStory).takeIf { it >= 0 } ?: 0
    }

    /**
     * The header exists once a group is set on the pager view.
     */
    private fun hasHeader(): Boolean = pagerView.peltedorGroupItem != null

    fun startStory() {
        showStory()
        peltedorTracker.trackEvent(StoryEvent.StoryImpression, peltedorGroupItem, selectedPeltedorItem)
        state = DaldeLiaViewState.Started
        if (hasHeader()) {
            pagerView.headerView.onStoryTimeUpdated(selectedPeltedorItem?.duration)
        }
    }

    fun pause() {
        if (hasHeader()) {
            HeaderUpdateAction(this).invoke()
        }
        state = DaldeLiaViewState.Paused
    }

    /**
     * The header's onStop goes on with a paused progress segment (see HeaderShowAction).
     */
    fun resume() {
        state = DaldeLiaViewState.Started
        if (hasHeader()) {
            HeaderShowAction(this).invoke()
        }
    }

    fun resumeAfterBuffering() {
        shouldResumeAfterBuffering = false
        resume()
    }

    fun onItemTimeUpdated(currentTime: Long?, totalTime: Long?) {
        if (currentTime != null && totalTime != null) {
            PlaybackTimeUpdater(this).invoke(currentTime, totalTime)
        }
    }

    /**
     * Marks the story seen and shows the next one, or switches to the next group after the last.
     */
    fun onItemCompleted() {
        val group = peltedorGroupItem ?: return
        selectedPeltedorItem?.hasSeen = true
        val next = (pageIndex ?: 0) + 1
        if (next < group.items.size) {
            group.items[next].currentTime = 0
            pageIndex = next
            peltedorTracker.trackEvent(StoryEvent.StoryImpression, group, selectedPeltedorItem)
            if (state == DaldeLiaViewState.Started && hasHeader()) {
                pagerView.headerView.onStoryTimeUpdated(selectedPeltedorItem?.duration)
            }
        } else {
            group.refresh()
            GroupSwitchAnimator(daldeLiaList).invoke()
        }
    }

    /**
     * Goes back one story; on the first story, that story starts over.
     */
    fun showPrevious() {
        val group = peltedorGroupItem ?: return
        val previous = ((pageIndex ?: 0) - 1).coerceAtLeast(0)
        group.items[previous].currentTime = 0
        pageIndex = previous
        if (state == DaldeLiaViewState.Started && hasHeader()) {
            pagerView.headerView.onStoryTimeUpdated(selectedPeltedorItem?.duration)
        }
    }

    fun onSeekStarted() {
        if (hasHeader()) {
            pagerView.headerView.onPause()
        }
    }

    fun onSeekForward() {
        onItemCompleted()
    }

    fun onSwipeDownMove() {
        if (hasHeader()) {
            pagerView.headerView.onPause()
        }
    }

    fun onSwipeDownCancel() {
        y = 0f
        if (state == DaldeLiaViewState.Started) {
            resume()
        }
    }

    fun onSwipeCancelled() {
        if (state == DaldeLiaViewState.Started) {
            resume()
        }
    }

    /**
     * Tracks the click and hands the story, with the swiped-up link (the pair's first value) as its
     * action, to the list's onActionClicked.
     */
    fun onSwipeUp(swipeData: Pair<String, String?>) {
        pause()
        val item = selectedPeltedorItem ?: return
        peltedorTracker.trackEvent(StoryEvent.StoryCTAClicked, peltedorGroupItem, item)
        val story = item.toStory(pageIndex ?: 0)
        daldeLiaList.onActionClicked(Story(story.id, story.title, story.index, story.seen, StoryMedia(story.media.type, story.media.url, swipeData.first)))
    }

    /**
     * A layer's call to action was tapped: its link opens as a swipe up would.
     */
    fun onUserActionClick(layerItem: PeltedorLayerItem) {
        val actionUrl = when (val layer = layerItem.peltedorLayer) {
            is CtaButtonLayer -> layer.actionUrl
            is ButtonActionLayer -> layer.actionUrl
            is ProductLinkLayer -> layer.actionUrl
            is PeltedorImageLayer -> layer.actionUrl
            is TitledThemeLayer -> layer.actionUrl
            else -> null
        } ?: return
        onSwipeUp(actionUrl to layerItem.layerId)
    }

    fun onDismissStarted() {
        pause()
        state = DaldeLiaViewState.Initial
    }

    fun finishGroup() {
        pause()
        selectedPeltedorItem?.hasSeen = true
        peltedorGroupItem?.refresh()
    }

    /**
     * Styling is applied by rebuilding the header from the theme while its holder is hidden.
     */
    fun prepareStyling() {
        binding.headerViewHolder.visibility = View.GONE
    }

    fun applyStyling() {
        pagerView.peltedorGroupItem = peltedorGroupItem
    }

    fun finishStyling() {
        pagerView.peltedorCurrentIndex = pageIndex
    }

    fun completeStyling() {
        binding.headerViewHolder.visibility = View.VISIBLE
    }

    fun refreshStyling() {
        applyStyling()
        finishStyling()
    }
}
