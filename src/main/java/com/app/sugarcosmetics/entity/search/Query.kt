/*
 * Describes a search query: the text, field lists, a filter and sort keys, skip and count values,
 * a collection, facet and group counts, typo tolerance and the chosen TextFacetFilters.
 */
package com.app.sugarcosmetics.entity.search

class Query(
    var query: String? = null,
    var fields: ArrayList<String>? = null,
    var textFacets: ArrayList<String>? = null,
    var searchFields: ArrayList<String>? = null,
    var filter: String? = null,
    var sort: ArrayList<String>? = null,
    var skip: Int? = null,
    var count: Int? = null,
    var collection: String? = null,
    var facetCount: Int? = null,
    var groupCount: Int? = null,
    var typoTolerance: Int? = null,
    var textFacetFilters: TextFacetFilters? = null
)
