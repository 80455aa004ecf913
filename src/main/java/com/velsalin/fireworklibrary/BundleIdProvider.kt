/*
 * Returns the host app's package name, read from the SDK's application context.
 */
package com.velsalin.fireworklibrary

internal object BundleIdProvider : () -> String {
    override fun invoke(): String {
        return FwSDK.requireApplicationContext().packageName.toString()
    }
}
