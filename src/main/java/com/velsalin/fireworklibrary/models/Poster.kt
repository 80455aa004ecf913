package com.velsalin.fireworklibrary.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * SerializedName maps the snake_case keys; other fields use their own names as keys.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Poster(
    @SerializedName("aspect_ratio") val ratio: String?,
    val format: String?,
    val id: String?,
    val url: String?,
    @SerializedName("video_poster_type") val posterType: String?
) : Parcelable
