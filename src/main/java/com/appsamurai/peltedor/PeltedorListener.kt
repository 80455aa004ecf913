/*
 * Declares the callbacks a PeltedorView reports to: loading success or failure, the player
 * opening, closing or failing to open, action clicks, tracked events and user interactions.
 */
package com.appsamurai.peltedor

import com.appsamurai.peltedor.analytics.PeltedorEvent

/**
 * Callbacks of a PeltedorView. Every method has a default body, so a listener overrides only the
 * ones it needs.
 */
interface PeltedorListener {
    fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {}

    /**
     * Group, story and component are nullable, because an event need not concern all three.
     */
    fun peltedorEvent(
        peltedorView: PeltedorView,
        event: PeltedorEvent,
        daldeLia: DaldeLia?,
        story: Story?,
        storyComponent: StoryComponent?
    ) {}

    fun peltedorLoaded(peltedorView: PeltedorView, daldeLiaList: List<DaldeLia>, dataSource: PeltedorDataSource) {}

    fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {}

    fun peltedorStoryShown(peltedorView: PeltedorView) {}

    fun peltedorStoryDismissed(peltedorView: PeltedorView) {}

    /**
     * Runs when the requested index has no visible group or a player is already open.
     */
    fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {}

    fun peltedorUserInteracted(
        peltedorView: PeltedorView,
        daldeLia: DaldeLia,
        story: Story,
        storyComponent: StoryComponent
    ) {}
}
