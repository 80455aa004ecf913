package com.appsamurai.peltedor.external

/**
 * A loading indicator the app may set in place of the default one shown while a story loads.
 */
interface PeltedorLoadingView {
    fun show()

    fun hide()
}
