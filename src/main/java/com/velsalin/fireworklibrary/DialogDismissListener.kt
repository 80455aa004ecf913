package com.velsalin.fireworklibrary

/**
 * Told when a dialog the player opened (product list, web page) is dismissed.
 */
interface DialogDismissListener {
    fun onDismiss2()
}
