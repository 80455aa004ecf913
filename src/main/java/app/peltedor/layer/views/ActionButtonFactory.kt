/*
 * Builds a single-line, mixed-case button on each call. Clicking it passes the layer item's
 * peltedorLayerItem to that item's onUserActionClick callback.
 */
package app.peltedor.layer.views

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatButton

internal class ActionButtonFactory(
    private val context: Context,
    private val layerItem: LayerModel
) : () -> AppCompatButton {

    override fun invoke(): AppCompatButton {
        return AppCompatButton(context).apply {
            isAllCaps = false
            isSingleLine = true
            setOnClickListener(OnButtonClick(layerItem))
        }
    }

    /**
     * The listener keeps the same LayerModel as the factory, so each button it builds reports
     * clicks for that one item.
     */
    private class OnButtonClick(private val layerItem: LayerModel) : View.OnClickListener {
        override fun onClick(view: View) {
            layerItem.onUserActionClick.invoke(layerItem.peltedorLayerItem)
        }
    }
}
