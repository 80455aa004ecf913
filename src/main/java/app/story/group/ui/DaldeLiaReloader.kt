package app.story.group.ui

import app.peltedor.data.DaldeLiaItem

/**
 * What reloads the story groups of the player: shows or hides its loading state and shows the
 * groups again.
 */
internal interface DaldeLiaReloader {
    fun showLoading(show: Boolean)

    fun reloadGroups(groups: List<DaldeLiaItem>)
}
