package com.appsamurai.peltedor.styling

import android.view.View
import com.appsamurai.peltedor.DaldeLia

/**
 * Lets the app draw the story group items of the list itself.
 */
abstract class DaldeLiaViewFactory {
    abstract fun createView(): View

    abstract fun populateView(view: View, daldeLia: DaldeLia?)
}
