// Stand-in for com.amazonaws.ivs.player.Cue of the Amazon IVS player SDK (not served by the
// registry): a timed cue in a stream. The plain player reads no stream, so it reports none.
package com.amazonaws.ivs.player

abstract class Cue(val startTime: Long, val endTime: Long)
