package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of homepageV2/V3: the home feed sections.
 */
class HomeMainResponseBodyV2(
    var resbody: ArrayList<com.app.sugarcosmetics.entity.homeV2.Section>? = null
) : SugarResponse()
