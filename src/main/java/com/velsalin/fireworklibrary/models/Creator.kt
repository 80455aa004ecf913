package com.velsalin.fireworklibrary.models

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the creator, so the lint check for a missing one is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Creator(val avatar_url: String?,
    val name: String?,
    val url: String?,
    val username: String?,
    val id: String?) : Parcelable
