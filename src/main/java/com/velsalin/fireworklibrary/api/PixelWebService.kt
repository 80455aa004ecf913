package com.velsalin.fireworklibrary.api

import java.util.HashMap

import o.j_2
import o.x1.b_2
import o.x1.c_2
import o.x1.d_2
import o.x1.g_2
import o.x1.i_2
import o.x1.o_2

interface PixelWebService {

    /**
     * reportVastEvent2 takes the same arguments. This variant returns j_2<String>, while that one
     * suspends.
     */
    @d_2
    @Suppress("PropertyName")
    fun reportVastEvent(@o_2 vastUrl: String,
                        @g_2 headers: HashMap<String, String>): j_2<String>

    @d_2
    @Suppress("PropertyName")
    suspend fun reportVastEvent2(@o_2 vastUrl: String,
                                 @g_2 headers: HashMap<String, String>): String

    /**
     * The whole payload travels as a single String under the field name "_json".
     */
    @i_2("play_segments")
    @c_2
    @Suppress("PropertyName")
    suspend fun playSegments(@b_2("_json") _json: String,
                             @g_2 headers: HashMap<String, String>): String
}
