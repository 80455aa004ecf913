/*
 * Three DaldeLia events and two per-story events, impression and CTA click.
 */
package com.appsamurai.peltedor.analytics

/**
 * Events reported through PeltedorListener.peltedorEvent.
 */
enum class PeltedorEvent {
    DaldeLiaOpened,
    DaldeLiaCompleted,
    DaldeLiaClosed,
    StoryImpression,
    StoryCTAClicked
}
