/*
 * Pushes styling changes to each story view attached to the list. An update runs the four-step
 * restyle in order on each view, while a change only refreshes it.
 */
package app.story.group.ui

import androidx.core.view.children
import e.e.view.styling.StylingChangeListener

internal class StoryChildrenListener(private val view: DaldeLiaList) : StylingChangeListener {
    override fun onStylingUpdated() {
        view.children.forEach {
            (it as? DaldeLiaView)?.apply {
                prepareStyling()
                applyStyling()
                finishStyling()
                completeStyling()
            }
        }
    }

    override fun onStylingChanged() {
        view.children.forEach {
            (it as? DaldeLiaView)?.apply {
                refreshStyling()
            }
        }
    }
}
