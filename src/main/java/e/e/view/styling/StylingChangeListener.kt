/*
 * Callbacks fired by styling delegates; only progress bar colors fire onStylingChanged.
 */
package e.e.view.styling

internal interface StylingChangeListener {
    fun onStylingUpdated()
    fun onStylingChanged()
}
