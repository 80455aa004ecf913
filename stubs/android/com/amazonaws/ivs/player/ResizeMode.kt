// Stand-in for com.amazonaws.ivs.player.ResizeMode of the Amazon IVS player SDK (not served by the
// registry).
package com.amazonaws.ivs.player

enum class ResizeMode { FIT, FILL, ZOOM }
