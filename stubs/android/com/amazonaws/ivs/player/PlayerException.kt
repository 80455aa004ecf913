// Stand-in for com.amazonaws.ivs.player.PlayerException of the Amazon IVS player SDK (not served by
// the registry).
package com.amazonaws.ivs.player

class PlayerException(message: String) : Exception(message)
