// Stand-in for com.amazonaws.ivs.player.Quality of the Amazon IVS player SDK (served as 1.16.0, but its player
// runs on the SDK's Android native libraries, which the JVM host can't load): one rendition of a stream.
package com.amazonaws.ivs.player

class Quality(val name: String, val width: Int, val height: Int, val bitrate: Int)
