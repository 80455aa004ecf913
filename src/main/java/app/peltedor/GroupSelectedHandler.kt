package app.peltedor

import android.content.res.Configuration
import com.appsamurai.peltedor.PeltedorView
import app.peltedor.data.q1

class GroupSelectedHandler(val peltedorView: PeltedorView) :
    Function2<q1, Int, Unit> {
    override fun invoke(groupItem: q1, index: Int) {
        // u runs for every selection; the call below runs only in portrait and when q is false.
        PeltedorView.u(peltedorView)
        if (peltedorView.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !PeltedorView.q(peltedorView)) {
            // Mask 6 leaves the last two arguments at their defaults.
            PeltedorView.c(peltedorView, index, null, null, 6)
        }

    }

}
