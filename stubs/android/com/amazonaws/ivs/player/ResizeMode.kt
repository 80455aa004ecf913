// Stand-in for com.amazonaws.ivs.player.ResizeMode of the Amazon IVS player SDK (served as 1.16.0, but its player
// runs on the SDK's Android native libraries, which the JVM host can't load).
package com.amazonaws.ivs.player

enum class ResizeMode { FIT, FILL, ZOOM }
