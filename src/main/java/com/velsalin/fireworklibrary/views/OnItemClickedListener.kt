/*
 * Item click callbacks whose default bodies do nothing, so implementers override only what they
 * need.
 */
package com.velsalin.fireworklibrary.views

interface OnItemClickedListener {
    fun onItemSelected(position: Int) {

    }

    fun onItemLongPressed(position: Int, touchX: Int): Boolean {
        return false
    }

    fun onItemDetailsClicked(
        position: Int,
        title: String,
        id: String,
        time: Long
    ) {

    }
}
