/*
 * A function object returning the system wall-clock time in milliseconds.
 */
package com.velsalin.fireworklibrary.views

object CurrentTimeMillisProvider : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
