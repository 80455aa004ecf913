/*
 * Represents a video load as loaded videos, an error, or loading.
 */
package com.velsalin.fireworklibrary.models

sealed class Result {

    class Videos : Result() {
        /**
         * Must be set before equals, hashCode or toString run, or they throw
         * UninitializedPropertyAccessException.
         */
        lateinit var videos: List<Video>

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Videos) return false
            return videos == other.videos
        }

        override fun hashCode(): Int {
            return videos.hashCode()
        }

        override fun toString(): String {
            return "Videos(videos=$videos)"
        }
    }
    object Error : Result()
    object Loading : Result()
}
