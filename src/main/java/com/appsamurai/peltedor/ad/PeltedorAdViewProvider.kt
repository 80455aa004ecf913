package com.appsamurai.peltedor.ad

/**
 * Set on a PeltedorView by apps that show ads between story groups.
 */
interface PeltedorAdViewProvider {
    fun onRequest(listener: PeltedorAdViewListener)
}
