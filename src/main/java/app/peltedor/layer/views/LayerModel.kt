package app.peltedor.layer.views

import android.content.ClipData
import android.content.Context
import app.daldelia.json.StoryEvent
import app.peltedor.data.PeltedorLayerItem
import app.peltedor.data.PromoCodeLayer
import com.appsamurai.peltedor.StoryComponent
import kotlinx.serialization.json.JsonObject

/**
 * One layer of a story with what its views report: a tap on its call to action
 * (onUserActionClick) and a reaction the story tracks (onUserReaction), such as a promo code
 * copied.
 */
class LayerModel(
    private val context: Context,
    val peltedorLayerItem: PeltedorLayerItem
) {
    /**
     * Both callbacks must be assigned before the layer's views are shown.
     */
    lateinit var onUserActionClick: (PeltedorLayerItem) -> Unit
    lateinit var onUserReaction: (StoryEvent, PeltedorLayerItem, StoryComponent, JsonObject?) -> Unit

    var isPromoCodeCopied = false
        private set

    /**
     * Puts the layer's promo code on the clipboard and marks it copied.
     */
    fun markPromoCodeCopied() {
        val promoCodeLayer = peltedorLayerItem.peltedorLayer as? PromoCodeLayer ?: return
        ClipboardServiceProvider(context).invoke()
            ?.setPrimaryClip(ClipData.newPlainText("promo_code", promoCodeLayer.promoCode))
        isPromoCodeCopied = true
    }
}
