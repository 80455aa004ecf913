/*
 * Holds one facet label, which is an empty string by default rather than null.
 */
package com.app.sugarcosmetics.entity.search

class Facet(
    var label: String = ""
)
