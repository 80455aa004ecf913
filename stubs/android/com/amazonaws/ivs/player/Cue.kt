// Stand-in for com.amazonaws.ivs.player.Cue of the Amazon IVS player SDK (served as 1.16.0, but its player
// runs on the SDK's Android native libraries, which the JVM host can't load): a timed cue in a stream. The plain player reads no stream, so it reports none.
package com.amazonaws.ivs.player

abstract class Cue(val startTime: Long, val endTime: Long)
