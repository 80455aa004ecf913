/*
 * Describes one product in a similar-products list: ids, titles, a handle, prices kept as strings,
 * a sugar_type and an Image. Every field defaults to null.
 */
package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.entity.home.Image

class SimilarProduct(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var title: String? = null,
    var variant_title: String? = null,
    var handle: String? = null,
    var product_price: String? = null,
    var compare_at_price: String? = null,
    var sugar_type: Int? = null,
    var image: Image? = null
)
