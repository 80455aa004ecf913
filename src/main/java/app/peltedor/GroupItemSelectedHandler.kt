/*
 * Responds to a selected group item by finding it in the loader's list c and updating the loader.
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorView
import app.peltedor.data.l_2
import app.peltedor.data.q1
import kotlin.math.max

class GroupItemSelectedHandler(val peltedorView: PeltedorView) :
    Function1<q1, Unit> {
    override fun invoke(it: q1) {
        val adLoader = PeltedorView.j(peltedorView).l()
        val groupPosition = adLoader.c.indexOfFirst { groupItem ->
            groupItem.a == it.a
        }

        // e never decreases: with e at 3 and a position of 1, it stays 3. A missing item gives a
        // position of -1.
        adLoader.e = max(adLoader.e, groupPosition)

        adLoader.a(adLoader.d, groupPosition)
        if (adLoader.g.contains(it.a)) {
            adLoader.a.invoke(l_2(adLoader, it, groupPosition))
        }
    }
}
