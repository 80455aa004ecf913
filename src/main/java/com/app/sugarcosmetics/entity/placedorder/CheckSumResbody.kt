/*
 * A transaction id paired with its checksum string.
 */
package com.app.sugarcosmetics.entity.placedorder

class CheckSumResbody(
    var transaction_id: String? = null,
    var checksum: String? = null
)
