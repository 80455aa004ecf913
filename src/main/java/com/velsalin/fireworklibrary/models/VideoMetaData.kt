/*
 * Holds a video's metadata in mutable fields whose defaults allow construction with no arguments;
 * @Keep stops code shrinking from removing or renaming the class.
 */
package com.velsalin.fireworklibrary.models

import androidx.annotation.Keep

@Keep
data class VideoMetaData (

    var encoded_id: String = "",
    var caption: String? = null,
    var creator: Creator? = null,
    var web_share_url: String? = null,
    var likes_count: Int = 0,
    var views_count : Int = 0,
    var thumbnail_url: String? = null,
    var reveal : Boolean = false,
    var action_type: String? = null,
    var badge: String? = null,
    var variant: String? = null,
    var vast_tag : String? = null
    )
