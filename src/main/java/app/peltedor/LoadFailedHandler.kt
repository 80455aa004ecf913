/*
 * Forwards a load error message to the view's listener, if one is set.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorView

class LoadFailedHandler(val peltedorView: PeltedorView) : Function1<String, Unit> {
    override fun invoke(errorMessage: String) {
        peltedorView.peltedorListener?.peltedorLoadFailed(peltedorView, errorMessage)
    }

}
