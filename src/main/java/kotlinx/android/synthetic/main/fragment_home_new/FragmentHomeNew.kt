// Stands in for the view accessors that the Kotlin Android Extensions plugin generated from layout/fragment_home_new.xml.
package kotlinx.android.synthetic.main.fragment_home_new

import com.app.sugarcosmetics.R
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment


/**
 * Five ids, each with the usual Activity, Fragment and Dialog triple. The types are fixed here, so
 * changing a widget class in the layout means changing it here too, or the cast fails at run time.
 */
val Activity.loyalty_banner_view: android.widget.LinearLayout get() = findViewById(R.id.loyalty_banner_view)
val Fragment.loyalty_banner_view: android.widget.LinearLayout get() = requireView().findViewById(R.id.loyalty_banner_view)
val Dialog.loyalty_banner_view: android.widget.LinearLayout get() = findViewById(R.id.loyalty_banner_view)
/**
 * Typed as a third-party view class, so the caller gets that class's own API without a cast.
 */
val Activity.peltedor_view: com.appsamurai.peltedor.PeltedorView get() = findViewById(R.id.peltedor_view)
val Fragment.peltedor_view: com.appsamurai.peltedor.PeltedorView get() = requireView().findViewById(R.id.peltedor_view)
val Dialog.peltedor_view: com.appsamurai.peltedor.PeltedorView get() = findViewById(R.id.peltedor_view)
val Activity.recyclerview_home: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview_home)
val Fragment.recyclerview_home: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview_home)
val Dialog.recyclerview_home: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview_home)
/**
 * Whatever the name suggests, search_bar_gif is typed TextView and offers only TextView methods
 * through this accessor.
 */
val Activity.search_bar_gif: android.widget.TextView get() = findViewById(R.id.search_bar_gif)
val Fragment.search_bar_gif: android.widget.TextView get() = requireView().findViewById(R.id.search_bar_gif)
val Dialog.search_bar_gif: android.widget.TextView get() = findViewById(R.id.search_bar_gif)
/**
 * Typed as the app's own subclass from its customs package rather than the androidx base class, so
 * callers reach that subclass's members directly.
 */
val Activity.swipe_home: com.app.sugarcosmetics.sugar_customs.SugarSwipeRefreshLayout get() = findViewById(R.id.swipe_home)
val Fragment.swipe_home: com.app.sugarcosmetics.sugar_customs.SugarSwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_home)
val Dialog.swipe_home: com.app.sugarcosmetics.sugar_customs.SugarSwipeRefreshLayout get() = findViewById(R.id.swipe_home)
