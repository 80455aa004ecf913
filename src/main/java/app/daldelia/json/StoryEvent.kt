package app.daldelia.json

import com.appsamurai.peltedor.analytics.PeltedorEvent

/**
 * Events the SDK tracks. Those a listener hears about name the PeltedorEvent they are reported as.
 */
enum class StoryEvent(val peltedorEvent: PeltedorEvent? = null) {
    Selected(PeltedorEvent.DaldeLiaOpened),
    ProgrammaticallySelected(PeltedorEvent.DaldeLiaOpened),
    DeepLinkOpened(PeltedorEvent.DaldeLiaOpened),
    StoryImpression(PeltedorEvent.StoryImpression),
    StoryCTAClicked(PeltedorEvent.StoryCTAClicked),
    GroupComplete(PeltedorEvent.DaldeLiaCompleted),
    LastGroupCompleted(PeltedorEvent.DaldeLiaCompleted),
    Closed(PeltedorEvent.DaldeLiaClosed),
    Dismissed(PeltedorEvent.DaldeLiaClosed),
    OnScreen,
    IVodSeeked,
    PromoCodeCopied,
    PollAnswered,
    CDNLoadFailed,
    ApiLoadFailed,
    ParseFailed
}
