package com.appsamurai.peltedor

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import app.daldelia.json.EventSender
import app.peltedor.AdRequestHandler
import app.peltedor.AdapterDataHandler
import app.peltedor.DaldeLiaViewFactoryObserver
import app.peltedor.DismissedHandler
import app.peltedor.LoadFailedHandler
import app.peltedor.LoadingViewObserver
import app.peltedor.PeltedorDialog
import app.peltedor.PeltedorInitObserver
import app.peltedor.PeltedorListView
import app.peltedor.PeltedorViewCreator
import app.peltedor.PeltedorViewModel
import app.peltedor.StoryClickHandler
import app.peltedor.StoryEventHandler
import app.peltedor.StoryGroupsLoadedHandler
import app.peltedor.data.DaldeLiaItem
import app.peltedor.data.PeltedorDataLoader
import com.appsamurai.peltedor.ad.PeltedorAdViewProvider
import com.appsamurai.peltedor.analytics.PeltedorEvent
import com.appsamurai.peltedor.external.PeltedorLoadingView
import com.appsamurai.peltedor.styling.DaldeLiaViewFactory
import e.e.view.styling.DaldeLiaStyles
import e.e.view.styling.PeltedorConfiguration

/**
 * The stories row. Given a PeltedorInit with a token, it loads the story groups through
 * PeltedorDataLoader (cached data first, then the API, then the CDN), shows them as a row of
 * circles and plays a group full screen when it is tapped. What happens is reported to
 * peltedorListener; a failed load is reported through peltedorLoadFailed.
 */
class PeltedorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val peltedorTheme = DaldeLiaStyles()

    internal val peltedorConfiguration = PeltedorConfiguration()

    internal val peltedorTracker = EventSender(context, null, StoryEventHandler(this))

    internal val peltedorListView = PeltedorListView(context, peltedorTheme)

    internal val peltedorViewModel = PeltedorViewModel()

    var peltedorListener: PeltedorListener? = null

    var peltedorAdViewProvider: PeltedorAdViewProvider? = null

    var peltedorLoadingView: PeltedorLoadingView? by LoadingViewObserver(this, null, this)

    var daldeLiaViewFactory: DaldeLiaViewFactory? by DaldeLiaViewFactoryObserver(this, null, this)

    /**
     * Setting an init with a token (re)starts loading; a blank token is ignored.
     */
    var peltedorInit: PeltedorInit by PeltedorInitObserver(this, PeltedorInit(""), this)

    internal val dataLoader: PeltedorDataLoader by lazy {
        PeltedorDataLoader(
            context,
            peltedorInit,
            peltedorTracker,
            AdRequestHandler(this),
            { _, _ -> }
        ).also { it.onStoriesChanged = { groups -> showGroups(groups) } }
    }

    /**
     * Runs when the user's segments change: the groups are shown again with the new segments.
     */
    internal val segmentationUpdateHandler: () -> Unit = { showGroups(dataLoader.daldeLiaItems ?: emptyList()) }

    /**
     * Runs when the user data changes: the template groups are filled again and the data reloaded.
     */
    internal val userDataUpdateHandler: () -> Unit = { load() }

    private var peltedorDialog: PeltedorDialog? = null

    /**
     * The group whose player was open when the view's state was saved; it opens again once the
     * groups are loaded.
     */
    private var pendingGroupIndex = -1

    init {
        addView(peltedorListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        peltedorListView.peltedorTracker = peltedorTracker
    }

    /**
     * Colour of the titles under the story group circles.
     */
    fun setStoryItemTextColor(color: Int) {
        peltedorTheme.storyItemTextColor = color
    }

    /**
     * Loads the story groups again.
     */
    fun refresh() {
        if (peltedorInit.peltedorId.isNotBlank()) load()
    }

    /**
     * Closes the story player, if it is open.
     */
    fun dismiss() {
        peltedorDialog?.dismiss()
    }

    internal fun load() {
        dataLoader.loadStories(
            { groups, dataSource ->
                showGroups(groups)
                StoryGroupsLoadedHandler(this).invoke(visibleGroups(), dataSource)
            },
            LoadFailedHandler(this)
        )
    }

    /**
     * A group with segments is hidden from users in none of them.
     */
    private fun showGroups(groups: List<DaldeLiaItem>) {
        val userSegments = peltedorInit.segmentation.segments
        groups.forEach { group ->
            group.isHidden = group.segments?.let { segments ->
                segments.isNotEmpty() && (userSegments == null || segments.none { it in userSegments })
            } ?: false
        }
        AdapterDataHandler(this).invoke(groups)
    }

    private fun visibleGroups(): List<DaldeLiaItem> =
        peltedorViewModel.adapterData.filterIsInstance<DaldeLiaItem>().filter { !it.isHidden }

    /**
     * The group to open again once the groups are loaded, taken once.
     */
    internal fun takePendingGroupIndex(): Int? =
        pendingGroupIndex.takeIf { it >= 0 }.also { pendingGroupIndex = -1 }

    internal fun isPlayerShown(): Boolean = peltedorDialog != null

    internal fun showStory(index: Int) {
        val groups = visibleGroups()
        if (index !in groups.indices || peltedorDialog != null) {
            peltedorListener?.peltedorStoryShowFailed(this, "No story group at $index")
            return
        }
        peltedorDialog = PeltedorDialog(
            context,
            groups,
            index,
            peltedorTheme,
            peltedorConfiguration,
            peltedorTracker,
            { dataLoader.saveSeenState() },
            StoryClickHandler(this),
            DismissedHandler(this)
        ).also { it.show() }
        peltedorListener?.peltedorStoryShown(this)
    }

    internal fun onPeltedorDismissed() {
        peltedorDialog = null
        showGroups(dataLoader.daldeLiaItems ?: emptyList())
        peltedorListener?.peltedorStoryDismissed(this)
    }

    /**
     * A player still open when the view leaves its window (its activity is going away) is closed,
     * so its window does not outlive the activity.
     */
    override fun onDetachedFromWindow() {
        peltedorDialog?.dismiss()
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = SavedState(super.onSaveInstanceState())
        state.storyGroupIndex = peltedorDialog?.currentGroupIndex ?: -1
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        pendingGroupIndex = state.storyGroupIndex
    }

    /**
     * The saved state of a PeltedorView: the index of the group that was playing, or -1.
     */
    class SavedState : BaseSavedState {
        var storyGroupIndex: Int = -1

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            storyGroupIndex = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(storyGroupIndex)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = PeltedorViewCreator()
        }
    }

    internal fun onStoryEvent(event: PeltedorEvent, daldeLia: DaldeLia?, story: Story?, storyComponent: StoryComponent?) {
        peltedorListener?.peltedorEvent(this, event, daldeLia, story, storyComponent)
    }
}
