package com.velsalin.fireworklibrary.api

import o.j_2
import o.x1.d_2
import o.x1.g_2
import o.x1.l_2
import o.x1.m_2
import o.x1.o_2

interface VisitorEventWebService {

    @d_2
    @Suppress("PropertyName")
    fun visitorEvent(@o_2 vastUrl: String,
                     @m_2 params: Map<String, String>,
                     @g_2 headers: Map<String, String>): j_2<String>

    /**
     * Same request as visitorEvent, with hash sent as a separate value next to params.
     */
    @d_2
    @Suppress("PropertyName")
    fun visitorEventCRC(@o_2 vastUrl: String,
                     @m_2 params: Map<String, String>,
                     @l_2("hash") hash: String,
                     @g_2 headers: Map<String, String>): j_2<String>
}
