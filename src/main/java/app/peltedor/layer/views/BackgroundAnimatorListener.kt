/*
 * Prepares a poll layer when an animation starts: both option buttons get do-nothing click
 * listeners, so taps do nothing while the animation runs. The background view is then redrawn
 * according to the layout type held in the shared reference. Only the start callback does any
 * work; end, cancel and repeat are empty.
 */
package app.peltedor.layer.views

import android.animation.Animator
import kotlin.jvm.internal.Ref

class BackgroundAnimatorListener(
    val layer: PollLayerView,
    val background: Ref.ObjectRef<PollLayerView.PollLayoutType>,
    val alpha: Int
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        layer.leftOptionButton.setOnClickListener(NoOpPrimaryClickListener)
        layer.rightOptionButton.setOnClickListener(NoOpSecondaryClickListener)

        // The layout type is read from the mutable reference when the animation starts, so
        // whatever was stored there by then picks the branch; any type not listed leaves the
        // background unchanged.
        when (background.element) {
            PollLayerView.PollLayoutType.LEFT_RIGHT_SELECTED -> {
                val paddingPx = layer.padding
                // Padding goes only on the outer sides, left on the left button and right on the
                // right button, and the background is rounded only on its left corners.
                layer.leftOptionButton.setPadding(paddingPx, 0, 0, 0)
                layer.rightOptionButton.setPadding(0, 0, paddingPx, 0)
                // The alpha is divided by 10 as a float, so an alpha of 7 passes 0.7f.
                layer.backgroundView.background = layer.createBackground(
                    PollLayerView.CornerSide.ONLY_LEFT,
                    alpha / 10f,
                    layer.peltedorLayer.getPollMiddleColor().color
                )
            }

            PollLayerView.PollLayoutType.UNSELECTED,
            PollLayerView.PollLayoutType.MIDDLE -> {
                layer.backgroundView.background = layer.createBackground(
                    PollLayerView.CornerSide.ALL, alpha / 10f,
                    layer.peltedorLayer.getPollMiddleColor().color
                )
            }
            else -> Unit
        }
    }
}
