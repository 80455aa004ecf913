package app.story.group.ui

import android.os.Handler
import android.os.Looper

/**
 * Times the story on screen: its handler posts the progress ticks, which report the time played
 * through onTimeUpdate and the end of the story through onStoryEnd. StoryControls.release clears
 * both and drops pending ticks.
 */
internal class StoryPager {
    val handler: Handler = Handler(Looper.getMainLooper())

    var onTimeUpdate: ((Long) -> Unit)? = null

    var onStoryEnd: (() -> Unit)? = null
}
