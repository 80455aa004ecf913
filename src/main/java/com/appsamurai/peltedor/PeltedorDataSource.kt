package com.appsamurai.peltedor

/**
 * Where the story groups reported by peltedorLoaded came from.
 */
enum class PeltedorDataSource(val value: String) {
    Local("local"),
    API("api"),
    CDN("cdn")
}
