package com.app.sugarcosmetics.entity.homeV2

/**
 * One section of the home feed.
 */
data class Section(
    val id: Long? = null,
    val title: String? = null,
    val isTitleEnabled: Int? = null,
    val contentData: ArrayList<ContentData>? = null,
    val sequence: Int? = null,
    val layoutType: Int? = null,
    val contentType: Int? = null,
    val backgroundColor: String? = null,
    val backgroundImg: String? = null,
    val text: String? = null
)
