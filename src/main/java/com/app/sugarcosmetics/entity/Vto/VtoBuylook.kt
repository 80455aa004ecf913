/*
 * Plain holder of a nullable title and image URL, null by default.
 */
package com.app.sugarcosmetics.entity.Vto

class VtoBuylook(
    var title: String? = null,
    var imageUrl: String? = null
)
