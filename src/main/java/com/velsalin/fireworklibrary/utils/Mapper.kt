package com.velsalin.fireworklibrary.utils

/**
 * Maps one API model to its app model.
 */
interface Mapper<I, O> {
    fun map(input: I): O
}

/**
 * Maps a list of API models to app models, keeping the order.
 */
interface ListMapper<I, O> {
    fun mapList(input: List<I>): List<O>
}
