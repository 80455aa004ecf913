/*
 * Bundles a Query, a list of Results, TextFacets and TextFacetFilters into one SugarResponse.
 */
package com.app.sugarcosmetics.entity.search

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class SearchResponse(
    var query: Query? = null,
    var results: ArrayList<Results>? = null,
    var textFacets: TextFacets? = null,
    var textFacetFilters: TextFacetFilters? = null
) : SugarResponse()
