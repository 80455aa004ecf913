// Stand-in for com.amazonaws.ivs.player.PlayerException of the Amazon IVS player SDK (served as 1.16.0, but its player
// runs on the SDK's Android native libraries, which the JVM host can't load).
package com.amazonaws.ivs.player

class PlayerException(message: String) : Exception(message)
