/*
 * Callback with one method, refresh, for asking an implementer to reload.
 */
package app.support.callback

interface RefreshListener {

        fun refresh()
}
