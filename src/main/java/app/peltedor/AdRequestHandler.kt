/*
 * Forwards an ad request listener to the view's ad view provider. When no provider is set, nothing
 * happens.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.ad.PeltedorAdViewListener

class AdRequestHandler(val peltedorView: PeltedorView) :
    Function1<PeltedorAdViewListener, Unit> {
    override fun invoke(it: PeltedorAdViewListener) {
        peltedorView.peltedorAdViewProvider?.onRequest(it)
    }

}
