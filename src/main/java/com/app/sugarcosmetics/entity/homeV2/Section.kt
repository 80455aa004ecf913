package com.app.sugarcosmetics.entity.homeV2

/**
 * One section of the home feed.
 */
data class Section(
    var id: Long? = null,
    var title: String? = null,
    var isTitleEnabled: Int? = null,
    val contentData: ArrayList<ContentData>? = null,
    var sequence: Int? = null,
    var layoutType: Int? = null,
    var contentType: Int? = null,
    var backgroundColor: String? = null,
    var backgroundImg: String? = null,
    var text: String? = null
)
