package com.velsalin.fireworklibrary.models

/**
 * Wraps data that represents an event, so that it is handled only once.
 */
open class Event<out T>(private val content: T) {

    /**
     * Only getContentIfNotHandled sets this; peekContent never consumes the event.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
