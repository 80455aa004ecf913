/*
 * Lists a rotation direction: none, clockwise or anticlockwise.
 */
package com.velsalin.fireworklibrary.views

enum class Direction { NONE, CLOCKWISE, ANTICLOCKWISE }
