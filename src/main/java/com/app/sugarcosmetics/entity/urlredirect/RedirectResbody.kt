/*
 * Holds an integer type and a handle string for a redirect target.
 */
package com.app.sugarcosmetics.entity.urlredirect

class RedirectResbody(
    var type: Int? = null,
    var handle: String? = null
)
