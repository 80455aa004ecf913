/*
 * Three states for SDK initialization and token refresh outcomes.
 */
package com.velsalin.fireworklibrary

enum class SdkStatus {
    Initialized,
    InitializationFailed,
    RefreshTokenFailed
}
