/*
 * Holds a single ad type value, which may be null.
 */
package com.velsalin.fireworklibrary.models

import sdk.core.ads.model.AdType

data class AdModel(val adType: AdType?)
