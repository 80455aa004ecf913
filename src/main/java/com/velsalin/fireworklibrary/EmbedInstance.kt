package com.velsalin.fireworklibrary

/**
 * A compile-time constant, so callers inline the value 5.
 */
const val VAST_REDIRECT_COUNT = 5

// Ad Insertion types
const val AD_INSERTION_SSAI = "SSAI"
const val AD_INSERTION_CSAI = "CSAI"
const val AD_INSERTION_FWAI = "FWAI"
