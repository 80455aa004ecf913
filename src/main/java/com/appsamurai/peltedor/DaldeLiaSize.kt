package com.appsamurai.peltedor

/**
 * Size of the story group circles in the list.
 */
enum class DaldeLiaSize {
    Small,
    Large,
    Custom
}
