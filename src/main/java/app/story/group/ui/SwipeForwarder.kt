/*
 * Turns a touch gesture into a call on the TapHandler's controller, chosen by gesture type.
 * Horizontal swipes in either direction share one callback, swipe-up passes the start point, and
 * swipe-down moves, completes or cancels; other actions are ignored.
 */
package app.story.group.ui

internal class SwipeForwarder(private val tapHandler: TapHandler) : (TouchHandler.Action, Pair<Float, Float>, Pair<Float, Float>, Float) -> Unit {
    override fun invoke(
        action: TouchHandler.Action,
        initialTouchCoordinate: Pair<Float, Float>,
        latestTouchCoordinate: Pair<Float, Float>,
        swipeDownYDelta: Float
    ) {
        when(action) {
            TouchHandler.Action.SwipeHorizontalLeft, TouchHandler.Action.SwipeHorizontalRight -> {
                tapHandler.controller.onSwipeHorizontal.invoke()
            }
            TouchHandler.Action.SwipeUp -> {
                // onSwipeUp is nullable, so nothing happens when it is unset.
                tapHandler.controller.onSwipeUp?.invoke(initialTouchCoordinate)
            }
            TouchHandler.Action.SwipeDown -> {
                // A NaN delta triggers the complete-or-cancel decision: downward travel over 350
                // completes and anything less, including upward travel, cancels; start y 100 and
                // latest y 500 gives 400 and completes. Otherwise the delta is ignored and the
                // move callback gets the start-to-latest difference.
                val action = when {
                    swipeDownYDelta.isNaN() -> {
                        if ((latestTouchCoordinate.second - initialTouchCoordinate.second) > 350f) {
                            tapHandler.controller.onSwipeDownComplete
                        } else {
                            tapHandler.controller.onSwipeDownCancel
                        }
                    }
                    else -> {
                        {
                            // Wrapped in a lambda so both branches yield a callable that is
                            // invoked once below.
                            tapHandler.controller.onSwipeDownMove.invoke(
                                latestTouchCoordinate.second - initialTouchCoordinate.second
                            )
                        }
                    }
                }

                action.invoke()
            }
            else -> {}
        }
    }
}
