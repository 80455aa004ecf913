/*
 * Names the product kind codes 0 to 4 and exposes each through a read-only getter, so callers
 * compare against properties such as swatchesType rather than raw numbers. toLabel turns a code
 * back into its name by testing against those same getters.
 */
package app.session

object ProductKind {

    private const val SINGLE_PRODUCT: Int = 0
    private const val PRODUCT_WITH_SWATCHES: Int = 1
    private const val PRODUCT_WITH_SELECTION: Int = 2
    private const val GIFT_CARD: Int = 3
    private const val GWP: Int = 4

    val giftCardType : Int
        get() = GIFT_CARD

    val gwpType : Int
        get() = GWP

    val selectionType : Int
        get() = PRODUCT_WITH_SELECTION

    val swatchesType : Int
        get() = PRODUCT_WITH_SWATCHES

    val singleProductType : Int
        get() = SINGLE_PRODUCT

    /**
     * Tests run from singleProductType to gwpType, and the first match wins. For example, 1
     * returns "PRODUCT_WITH_SWATCHES" and 4 returns "GWP", while null or 5 passes every test and
     * returns "OTHERS".
     */
    fun toLabel(integer: Int?): String {
        if (integer == null || integer != singleProductType) {
            if (integer == null || integer != swatchesType) {
                if (integer == null || integer != selectionType) {
                    if (integer == null || integer != giftCardType) {
                        return if (integer == null || integer != gwpType) {
                            "OTHERS"
                        } else {
                            "GWP"
                        }
                    }
                    return "GIFT_CARD"
                }
                return "PRODUCT_WITH_SELECTION"
            }
            return "PRODUCT_WITH_SWATCHES"
        }
        return "SINGLE_PRODUCT"
    }
}
