// Stand-in for com.amazonaws.ivs.player.Quality of the Amazon IVS player SDK (not served by the
// registry): one rendition of a stream.
package com.amazonaws.ivs.player

class Quality(val name: String, val width: Int, val height: Int, val bitrate: Int)
