/*
 * Draws a two-option poll over a story and handles its single answer. The constructor builds a
 * rounded background, the question and two option buttons; if the layer already holds a choice, it
 * shows the shares at once. A tap runs answer, which stores the choice and the vote count on the
 * shared PeltedorPollLayer, shows the shares and reports PollAnswered through onUserReaction.
 * onUserReaction and the interaction callbacks must be assigned before the first tap.
 */
package app.peltedor.layer.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.daldelia.json.StoryEvent
import app.peltedor.data.PeltedorLayerItem
import app.peltedor.data.PeltedorPollLayer
import com.appsamurai.peltedor.StoryComponent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.jvm.internal.Ref

/**
 * A poll of a story: its question over two options. The customer's answer adds a vote to the
 * chosen option, shows each option's share of the votes, and is reported through onUserReaction
 * (PollAnswered) with the poll as a StoryPollComponent; later taps are ignored
 * (BackgroundAnimatorListener).
 */
class PollLayerView internal constructor(
    context: Context,
    internal val peltedorLayer: PeltedorPollLayer,
    layerItem: PeltedorLayerItem
) : LayerItemView(context, layerItem) {

    /**
     * The layout states of the poll; showShares hands LEFT_RIGHT_SELECTED to the background
     * animation.
     */
    enum class PollLayoutType { UNSELECTED, MIDDLE, LEFT_RIGHT_SELECTED }

    /**
     * Which corners createBackground rounds: all four, or only the left pair.
     */
    enum class CornerSide { ALL, ONLY_LEFT }

    lateinit var onUserReaction: (StoryEvent, PeltedorLayerItem, StoryComponent, JsonObject?) -> Unit

    /**
     * 8 dp in pixels, e.g. 16 at density 2; it is also the base for the corner radius.
     */
    val padding = (8 * resources.displayMetrics.density).toInt()

    val backgroundView = View(context)

    private val titleView = TextView(context)

    val leftOptionButton = optionView(peltedorLayer.leftOptionText)

    val rightOptionButton = optionView(peltedorLayer.rightOptionText)

    /**
     * The option chosen, kept on the layer, so that a poll shown again keeps its answer.
     */
    var selectedIndex by peltedorLayer::selectedIndex
        /**
         * Delegates to the layer's selectedIndex, which is -1 while unanswered; only answer sets
         * it from this class.
         */
        private set

    override val frame: List<Float>
        get() = listOf(peltedorLayer.x, peltedorLayer.y, peltedorLayer.w, peltedorLayer.h)

    init {
        backgroundView.background = createBackground(CornerSide.ALL, 1f, peltedorLayer.getPollMiddleColor().color)
        addView(backgroundView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        titleView.text = peltedorLayer.pollText
        titleView.gravity = Gravity.CENTER
        titleView.setTextColor(peltedorLayer.pollTextColor?.color ?: Color.BLACK)
        titleView.setTypeface(null, if (peltedorLayer.isBold) Typeface.BOLD else Typeface.NORMAL)
        val options = LinearLayout(context).apply {
            addView(leftOptionButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            addView(rightOptionButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(titleView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(options, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        leftOptionButton.setOnClickListener { answer(0) }
        rightOptionButton.setOnClickListener { answer(1) }
        // A poll whose layer already has a choice shows the shares on creation instead of waiting
        // for a tap.
        if (selectedIndex != -1) showShares()
        // Holding an option holds the story, as any interaction with a layer does.
        setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> handleInteractionStarted()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleInteractionEnded()
            }
            true
        }
    }

    private fun optionView(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(peltedorLayer.optionsButtonColor?.color ?: Color.BLACK)
        setTypeface(null, if (peltedorLayer.optionIsBold) Typeface.BOLD else Typeface.NORMAL)
    }

    fun createBackground(side: CornerSide, alpha: Float, color: Int): Drawable = GradientDrawable().apply {
        // The radius is four paddings, e.g. 64 px when padding is 16.
        val radius = 4 * padding.toFloat()
        cornerRadii = when (side) {
            CornerSide.ALL -> FloatArray(8) { radius }
            // GradientDrawable takes eight radii, one x and y pair per corner clockwise from
            // top-left, so this rounds only top-left and bottom-left.
            CornerSide.ONLY_LEFT -> floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        }
        // alpha is clamped to 0..1 and scaled to 0..255, e.g. 0.7 gives 178, which replaces the
        // colour's own alpha.
        setColor(ColorUtils.setAlphaComponent(color, (alpha.coerceIn(0f, 1f) * 255).toInt()))
    }

    /**
     * Counts the vote, shows each option's share and reports the answer once.
     */
    fun answer(index: Int) {
        // A second answer is dropped, so each layer counts and reports a vote at most once.
        if (selectedIndex != -1) return
        selectedIndex = index
        // Index 0 is the left option; any other index counts for the right.
        if (index == 0) peltedorLayer.leftOptionVoteCount++ else peltedorLayer.rightOptionVoteCount++
        showShares()
        // Reported after the counts change, so the payload carries totals that include this vote.
        onUserReaction(
            StoryEvent.PollAnswered,
            layerItem,
            peltedorLayer.toStoryComponentAt(layerItem, index),
            buildJsonObject {
                // E.g. with left 3 and right 1 before a tap on index 0, selected_option is the
                // left text, left_vote_count is 4 and right_vote_count is 1.
                put("selected_option", if (index == 0) peltedorLayer.leftOptionText else peltedorLayer.rightOptionText)
                put("left_vote_count", peltedorLayer.leftOptionVoteCount)
                put("right_vote_count", peltedorLayer.rightOptionVoteCount)
            }
        )
        handleInteractionEnded()
    }

    /**
     * Shows each option's share of the votes; taps are ignored from here on.
     */
    private fun showShares() {
        val total = peltedorLayer.leftOptionVoteCount + peltedorLayer.rightOptionVoteCount
        // Integer division truncates: 2 of 3 votes shows 66% and 1 of 3 shows 33%, so the two
        // shares can add up to less than 100.
        leftOptionButton.text = "${peltedorLayer.leftOptionText} ${peltedorLayer.leftOptionVoteCount * 100 / total}%"
        rightOptionButton.text = "${peltedorLayer.rightOptionText} ${peltedorLayer.rightOptionVoteCount * 100 / total}%"
        val background = Ref.ObjectRef<PollLayoutType>().apply { element = PollLayoutType.LEFT_RIGHT_SELECTED }
        // Fades the background to 70% over 200 ms; the listener receives the layout type chosen
        // above.
        ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0.7f).apply {
            duration = 200
            addListener(BackgroundAnimatorListener(this@PollLayerView, background, 7))
            start()
        }
    }

    override fun handleInteractionStarted() {
        onUserInteractionStarted()
    }

    override fun handleInteractionEnded() {
        onUserInteractionEnded()
    }

    // A poll does not play, so it has nothing to pause, resume or seek.
    override fun pause() = Unit

    override fun resume() = Unit

    override fun seekForward() = Unit

    override fun seekBack() = Unit

    override fun seekToPercent(seekToPercent: Int) = Unit

    /**
     * The poll is placed by frame rather than by the safe frame, so this does nothing.
     */
    override fun onSafeFrame(safeFrame: SafeFrame) = Unit

    override fun reset() = Unit
}
