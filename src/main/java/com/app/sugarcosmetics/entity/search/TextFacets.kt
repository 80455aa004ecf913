/*
 * Lists the available Facet labels for product type, feature and finish.
 */
package com.app.sugarcosmetics.entity.search

class TextFacets(
    var product_type: ArrayList<Facet>? = null,
    var feature: ArrayList<Facet>? = null,
    var finish: ArrayList<Facet>? = null
)
