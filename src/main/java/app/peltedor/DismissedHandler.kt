package app.peltedor

import com.appsamurai.peltedor.PeltedorView

/**
 * Function object that forwards a dismissal to the PeltedorView's onPeltedorDismissed.
 */
internal class DismissedHandler(private val receiver: PeltedorView): () -> Unit {
    override fun invoke() {
        receiver.onPeltedorDismissed()
    }
}
