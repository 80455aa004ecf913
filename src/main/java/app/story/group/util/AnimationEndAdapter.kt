package app.story.group.util

import android.view.animation.Animation

/**
 * An Animation.AnimationListener for those that only act when the animation ends.
 */
abstract class AnimationEndAdapter : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
