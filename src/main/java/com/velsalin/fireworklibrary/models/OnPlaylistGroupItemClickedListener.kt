/*
 * Callback for a click on an item within a playlist group.
 */
package com.velsalin.fireworklibrary.models

interface OnPlaylistGroupItemClickedListener {
    fun onPlaylistGroupItemClicked(parentPosition: Int, id: String, name: String): Boolean
}
