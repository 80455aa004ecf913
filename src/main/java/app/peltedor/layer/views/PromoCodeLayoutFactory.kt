/*
 * Builds the promo code container, a RoundedBorderLayout with a generated id that does not clip
 * its children. Clicking it marks the code as copied and reports a PromoCodeCopied event.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View
import app.daldelia.json.StoryEvent

class PromoCodeLayoutFactory(
    val context: Context,
    val layerItemHolder: LayerModel
) : () -> RoundedBorderLayout {
    override fun invoke(): RoundedBorderLayout {
        return RoundedBorderLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            setOnClickListener {
                layerItemHolder.onPromoCodeClicked()
            }
        }
    }

    /**
     * Marks the code as copied first, then passes the layer item, a story component built from it
     * with Int.MIN_VALUE as the second argument, and null to onUserReaction.
     */
    private fun LayerModel.onPromoCodeClicked() {
        markPromoCodeCopied()

        onUserReaction.invoke(
            StoryEvent.PromoCodeCopied,
            peltedorLayerItem,
            peltedorLayerItem.peltedorLayer.toStoryComponentAt(peltedorLayerItem, Int.MIN_VALUE),
            null
        )
    }
}
