/*
 * Lists the screens the picker can show, each with an Int code. fromType maps a code back and
 * returns NONE for unknown codes.
 */
package com.velsalin.fireworklibrary.baya

enum class Screen(val type:Int ) {
    NONE(0),
    PRODUCT_LIST(1),
    PRODUCT_OPTIONS(2),
    PRODUCT_OPTION_LIST(3);

    companion object {
        fun fromType(type: Int): Screen =
            when (type) {
                1 -> PRODUCT_LIST
                2 -> PRODUCT_OPTIONS
                3 -> PRODUCT_OPTION_LIST
                else -> NONE
            }
    }
}
