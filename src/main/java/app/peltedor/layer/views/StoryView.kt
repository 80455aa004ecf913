package app.peltedor.layer.views

import android.content.Context
import android.widget.FrameLayout
import app.daldelia.json.EventSender
import app.daldelia.json.StoryEvent
import app.peltedor.data.ButtonActionLayer
import app.peltedor.data.DaldeLiaItem
import app.peltedor.data.PeltedorImageLayer
import app.peltedor.data.PeltedorItem
import app.peltedor.data.PeltedorLayerItem
import app.peltedor.data.PeltedorPollLayer
import app.story.group.ui.TouchHandler
import com.appsamurai.peltedor.StoryComponent
import e.e.view.styling.DaldeLiaStyles
import kotlinx.serialization.json.JsonObject

/**
 * The layers of the story on screen, drawn in layerView in their order: images (ImageLayer), call
 * to action buttons (ActionButtonFactory) and polls (PollLayerView), placed on the layer view's
 * frame. The gestures on the story (TouchHandler) and what its layers report reach the group view
 * through the callbacks, which LayerViewFactory sets.
 */
class StoryView(
    val context: Context,
    private val layerView: FrameLayout,
    private val daldeLiaStyles: DaldeLiaStyles,
    private val peltedorTracker: EventSender
) {
    internal val touchHandler = TouchHandler(context)

    lateinit var onSeekTap: (Pair<Float, Float>) -> Unit
    lateinit var onTap: (Pair<Float, Float>) -> Unit
    lateinit var onPause: () -> Unit
    lateinit var onResume: () -> Unit
    lateinit var onSwipeUp: (Pair<Float, Float>) -> Unit
    lateinit var onUserInteractionStart: () -> Unit
    lateinit var onUserInteractionEnd: () -> Unit
    lateinit var onActionClick: (PeltedorLayerItem) -> Unit
    lateinit var onUserReaction: (StoryEvent, PeltedorLayerItem, StoryComponent, JsonObject?) -> Unit
    lateinit var onBufferStart: () -> Unit
    lateinit var onBufferEnd: () -> Unit
    lateinit var onNextRequest: () -> Unit
    lateinit var onPreviousRequest: () -> Unit
    lateinit var onItemTimeUpdated: (Long?, Long?) -> Unit
    lateinit var onShowLoading: () -> Unit

    /**
     * The swipes other than up (to another group, down to close), set by the group view.
     */
    internal var onSwipe: (TouchHandler.Action, Pair<Float, Float>, Pair<Float, Float>, Float) -> Unit = { _, _, _, _ -> }

    /**
     * The layers shown, by layer id.
     */
    val layers: MutableMap<String, BaseLayerView> = linkedMapOf()

    private var imagesLoading = 0

    init {
        layerView.setOnTouchListener(touchHandler)
        touchHandler.onTap = { onTap(it) }
        touchHandler.onDoubleClick = { onSeekTap(it) }
        touchHandler.onLongPress = { onPause() }
        touchHandler.onTouchUp = { onResume() }
        touchHandler.onSwipe = { action, start, latest, delta ->
            if (action == TouchHandler.Action.SwipeUp) onSwipeUp(start) else onSwipe(action, start, latest, delta)
        }
    }

    /**
     * Replaces the layers on screen with those of the group's story. While its images load, the
     * loading view shows (onBufferStart / onShowLoading); it goes once they are in (onBufferEnd).
     */
    fun show(group: DaldeLiaItem, item: PeltedorItem) {
        layers.values.forEach { it.reset() }
        layers.clear()
        layerView.removeAllViews()
        val items = item.media.layers.orEmpty().filterNotNull()
        imagesLoading = items.count { it.peltedorLayer is PeltedorImageLayer }
        if (imagesLoading > 0) {
            onBufferStart()
            onShowLoading()
        }
        items.forEach { layerItem ->
            when (val layer = layerItem.peltedorLayer) {
                is PeltedorImageLayer -> ImageLayer(context, layer, group).apply {
                    onLayerReady = { onImageDone() }
                    onLayerFailed = { onImageDone() }
                    place(this, layerItem, layer.x, layer.y, layer.w, layer.h)
                }
                is ButtonActionLayer -> ShowLayerAction(this, LayerModel(context, layerItem).also { model ->
                    model.onUserActionClick = onActionClick
                    model.onUserReaction = onUserReaction
                }).invoke()
                is PeltedorPollLayer -> ShowItemAction(this, PollLayerView(context, layer, layerItem).apply {
                    onUserInteractionStarted = onUserInteractionStart
                    onUserInteractionEnded = onUserInteractionEnd
                    onUserReaction = this@StoryView.onUserReaction
                }).invoke()
                else -> Unit
            }
        }
    }

    /**
     * A button layer: its words, and a tap that opens its action.
     */
    fun showLayer(layer: LayerModel) {
        val buttonLayer = layer.peltedorLayerItem.peltedorLayer as ButtonActionLayer
        val button = ActionButtonFactory(context, layer).invoke()
        button.text = buttonLayer.buttonText
        button.setTextColor(buttonLayer.textColor.color)
        button.setBackgroundColor(buttonLayer.backgroundColor.color)
        val holder = ScalingView(context)
        holder.scaledView.addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        place(holder, layer.peltedorLayerItem, buttonLayer.xPos, buttonLayer.yPos, buttonLayer.width ?: 0.5f, buttonLayer.height ?: 0.08f)
    }

    /**
     * A layer with its own view, such as a poll.
     */
    fun showLayer(layer: LayerItemView) {
        place(layer, layer.layerItem, layer.frame[0], layer.frame[1], layer.frame[2], layer.frame[3])
    }

    private fun place(view: BaseLayerView, layerItem: PeltedorLayerItem, x: Float, y: Float, w: Float, h: Float) {
        val width = layerView.width.takeIf { it > 0 } ?: layerView.resources.displayMetrics.widthPixels
        val height = layerView.height.takeIf { it > 0 } ?: layerView.resources.displayMetrics.heightPixels
        layers[layerItem.layerId] = view
        layerView.addView(view)
        if (view is ImageLayer) {
            view.onSafeFrame(SafeFrame(0, 0, width, height))
        } else {
            view.layoutParams = FrameLayout.LayoutParams((width * w).toInt(), (height * h).toInt())
            view.x = width * x
            view.y = height * y
        }
    }

    private fun onImageDone() {
        imagesLoading--
        if (imagesLoading == 0) onBufferEnd()
    }

    fun pause() = layers.values.forEach { it.pause() }

    fun resume() = layers.values.forEach { it.resume() }
}
