/*
 * Turns a numeric product category code into a fixed text label.
 */
package app.session

object ProductCategory {

    private const val PARENT  = 0
    private const val CHILD  = 1
    private const val KIT  = 2
    private const val GIFT_CARD  = 3


    /**
     * The nested checks reduce to equality tests: 0 gives PARENT, 1 CHILD, 2 KIT and 3 GIFT_CARD.
     * Null or any other value, for example 7, falls through to "OTHERS".
     */
    fun toLabel(integer: Int?): String {
        if (integer == null || integer != PARENT) {
            if (integer == null || integer != CHILD) {
                return if (integer == null || integer != KIT) {
                    if (integer == null || integer != GIFT_CARD) {
                        "OTHERS"
                    } else {
                        "GIFT_CARD"
                    }
                } else {
                    "KIT"
                }
            }
            return "CHILD"
        }
        return "PARENT"
    }
}
