package com.appsamurai.peltedor.ad

import android.content.Context
import android.widget.FrameLayout

/**
 * A view the app supplies to show an ad inside an ad story group.
 */
abstract class PeltedorAdView(context: Context) : FrameLayout(context)
