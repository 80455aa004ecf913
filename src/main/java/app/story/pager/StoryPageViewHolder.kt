/*
 * View holder for one story page that drives its progress segments through a lazily built
 * ProgressController, which receives callbacks and the group item in init. Index changes pass
 * through peltedorCurrentIndex into viewModel.currentIndex. onStoryTimeUpdated animates the
 * current segment. onPause cancels the animation and saves its play time, and onStop restarts it
 * from that time. onResume resets all segments, and onStart calls startAll.
 */
package app.story.pager

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import app.peltedor.binding.StoryItemBinding
import com.appsamurai.peltedor.DaldeLiaType

internal class StoryPageViewHolder(
    daldeLiaView: DaldeLiaView,
    private val binding: StoryItemBinding
) : StoryHeaderView(daldeLiaView, HeaderBindingWrapper(binding)) {

    internal val viewModel: ProgressController by lazy {
        ProgressController(
            dataHolder = binding.container,
            peltedorGroupTheme = daldeLiaView.peltedorTheme
        )
    }

    private val indexDelegate = CurrentIndexProperty(this)

    /**
     * Any assignment here, even of the same value, makes indexDelegate copy it into
     * viewModel.currentIndex.
     */
    internal var peltedorCurrentIndex: Int? by indexDelegate

    init {
        with(viewModel) {
            onTimeCompleted = daldeLiaView.onTimeCompleted
            onTimeUpdated = daldeLiaView.onTimeUpdated
            peltedorGroupItem = daldeLiaView.peltedorGroupItem
        }

        // The title row shows only for ad groups; a null group item hides it.
        binding.titleView.isVisible = daldeLiaView.peltedorGroupItem?.type == DaldeLiaType.Ad
    }

    override fun onIndexChanged(index: Int?) {
        peltedorCurrentIndex = index
    }

    override fun onStoryTimeUpdated(time: Long?) {
        showWithAnimation()

        val currentIndex = viewModel.currentIndex ?: return
        val segment = viewModel.progressBars[currentIndex]
        // Runs from the segment's present progress up to 1000, so a segment at 400 covers the
        // remaining 600 over the whole duration.
        val animator = ObjectAnimator.ofInt(segment, "progress", segment.progress, 1000)
        segment.addListeners(animator)
        animator.interpolator = LinearInterpolator()
        // Defaults to 7 seconds when no duration is given
        animator.duration = time ?: 7000L
        animator.start()
        // Kept on the segment so onPause and onStop can find this animator later.
        segment.animator = animator
        segment.isPaused = false
    }

    override fun onPause() {
        val currentIndex = viewModel.currentIndex ?: return
        val segment = viewModel.progressBars[currentIndex]
        segment.animator?.let {
            // The elapsed play time is saved before the cancel so onStop can continue from the
            // same point.
            segment.playTime = it.currentPlayTime
            // The listeners go before the cancel, so a held story does not count as ended;
            // onStop adds them again.
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        segment.isPaused = true
    }

    override fun onResume() {
        // Resets every segment, not only the current one.
        viewModel.progressBars.forEach { segment -> segment.reset() }
    }

    override fun onStart() {
        viewModel.startAll()
    }

    override fun onStop() {
        val currentIndex = viewModel.currentIndex ?: return
        val segment = viewModel.progressBars[currentIndex]
        // Only a segment that onPause left paused is restarted; otherwise nothing happens.
        if (segment.isPaused) {
            segment.animator?.let {
                segment.addListeners(it)
                it.start()
                // After starting, the animator seeks to the saved time, and the saved time is then
                // cleared.
                it.currentPlayTime = segment.playTime
                segment.playTime = 0L
                segment.isPaused = false
            }
        }
    }
}
