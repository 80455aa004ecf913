/*
 * Advances the list by one group, or ends it when the last group is showing. On the last item it
 * finishes the first child's group, tracks GroupComplete, calls onCompleted and then tracks
 * LastGroupCompleted; otherwise it sets isScrolling and scrolls one list width over 200 ms,
 * leaving the start and end of the animation to its listeners.
 */
package app.story.group.ui

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.daldelia.json.StoryEvent
import app.story.group.util.DensityUtils

internal class GroupSwitchAnimator(private val peltedorView: DaldeLiaList) : Function0<Unit> {

    override fun invoke() {
        val currentStory = peltedorView.peltedorGroupItems.getOrNull(peltedorView.selectedPeltedorGroupIndex)
        val currentVisibleItem = peltedorView.layoutManagerAsLinear().findLastVisibleItemPosition()

        when (currentVisibleItem) {
            // Checks the last visible position on every device; findLastVisibleItemPosition gives
            // -1 when nothing is visible, so an empty list also takes this branch, with a null
            // currentStory.
            peltedorView.peltedorGroupItems.size - 1 -> {
                (peltedorView.getChildAt(0) as? DaldeLiaView)?.finishGroup()

                peltedorView.peltedorTracker.trackEvent(
                    StoryEvent.GroupComplete,
                    currentStory,
                    currentStory?.selectedStory
                )
                peltedorView.onCompleted.invoke()
                peltedorView.peltedorTracker.trackEvent(
                    StoryEvent.LastGroupCompleted,
                    currentStory,
                    currentStory?.selectedStory
                )
            }

            else -> {
                peltedorView.isScrolling = true

                // One step per pixel of the list's width; the update listener scrolls by each difference.
                val size: Int = peltedorView.measuredWidth
                val initialArray = IntArray(size)
                initialArray.forEachIndexed { index, _ ->
                    initialArray[index] = index + 1
                }

                if (!DensityUtils.isTablet()) {
                    initialArray.reverse()
                }

                val animated = ValueAnimator.ofInt(*initialArray).apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 200
                }

                // With a width of 1080, a tablet starts previousValue at 0 while values climb
                // 1..1080, scrolling right; other devices start at 1080 while values fall 1080..1,
                // scrolling left.
                var previousValue = if(DensityUtils.isTablet()) { 0 } else { peltedorView.measuredWidth }
                animated.addUpdateListener {
                    // Repeated values are skipped, so scrollBy never receives zero.
                    if (it.animatedValue as Int - previousValue != 0) {
                        peltedorView.scrollBy(it.animatedValue as Int - previousValue, 0)
                        previousValue = it.animatedValue as Int
                    }
                }
                animated.addListener(GroupAnimationEndListener2(peltedorView, currentStory))
                animated.addListener(GroupAnimationStartListener(peltedorView))

                animated.start()
            }
        }

    }
}
