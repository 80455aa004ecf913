/*
 * Returns a random version-4 UUID string, uppercased with the English locale.
 */
package app.daldelia.json

import java.util.Locale
import java.util.UUID

object UuidGenerator : () -> String {
    override fun invoke(): String {
        return UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
    }
}
