/*
 * Creates a ProgressView whose height is the layer's peltedorLayer progressHeight, read when the
 * factory is invoked.
 */
package app.peltedor.layer.views

import android.content.Context
import app.peltedor.progress.ProgressView

class ProgressViewFactory(val context: Context, val layer: LayerView) : () -> ProgressView {
    override fun invoke(): ProgressView {
        return ProgressView(
            context,
            layer.peltedorLayer.progressHeight
        )
    }
}
