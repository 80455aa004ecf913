package app.story.pager

import android.view.ViewGroup
import app.peltedor.data.DaldeLiaItem
import e.e.view.styling.DaldeLiaStyles
import e.e.view.styling.PeltedorConfiguration

class DaldeLiaView(
    internal val holder: ViewGroup,
    internal val peltedorTheme: DaldeLiaStyles,
    internal val peltedorConfiguration: PeltedorConfiguration
) {
    /**
     * Assigned only when a non-null group item is set. peltedorGroupItem must be set before
     * peltedorCurrentIndex, because the index observer reads this.
     */
    internal lateinit var headerView: StoryHeaderView
    internal var peltedorGroupItem: DaldeLiaItem? by GroupItemObserver(this)
    internal var peltedorCurrentIndex: Int? by CurrentIndexObserver(this)
    /**
     * Each callback is lateinit and throws if invoked before it is assigned.
     */
    lateinit var onClosed: () -> Unit
    lateinit var onShared: () -> Unit
    lateinit var onTimeUpdated: (Long, Long) -> Unit
    lateinit var onTimeCompleted: () -> Unit

    enum class HideState {
        NotShowing, NotHiding
    }
}
