/*
 * Passes a group item and its ad group item, in that order, to T on the object returned by
 * PeltedorView.k(peltedorView).a().
 */
package app.peltedor

import com.appsamurai.peltedor.PeltedorView
import app.peltedor.data.q1

class GroupItemAdHandler(val peltedorView: PeltedorView) :
    Function2<q1, q1, Unit> {
    override fun invoke(groupItem: q1, adGroupItem: q1) {
        PeltedorView.k(peltedorView).a()
            .T(groupItem, adGroupItem)
    }

}
