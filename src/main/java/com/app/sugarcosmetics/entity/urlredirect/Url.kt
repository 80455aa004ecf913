/*
 * Wraps a single nullable url string in its own class.
 */
package com.app.sugarcosmetics.entity.urlredirect

class Url(
    var url: String? = null
)
