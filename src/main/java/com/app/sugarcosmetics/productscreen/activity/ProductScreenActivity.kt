package com.app.sugarcosmetics.productscreen.activity

import android.os.Bundle
import app.session.FragmentHelper
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment
import com.app.sugarcosmetics.sugar_customs.SugarActivity

/**
 * Product detail screen. It hosts ProductFragment, which gets the intent's extras (handle, product
 * id, variant id, collection, source screen, deep-link data) as its arguments and sets this
 * activity's toolbar itself.
 */
class ProductScreenActivity : SugarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_screen)

        // On a re-creation the fragment manager restores the fragment with its arguments.
        if (savedInstanceState == null) {
            val productFragment = ProductFragment()
            productFragment.arguments = (intent.extras ?: Bundle()).apply {
                // A link to the product (.../products/<handle>) names it by its path's last segment.
                if (getString(Constants.Bundle.Handle) == null) putString(Constants.Bundle.Handle, intent.data?.lastPathSegment)
            }
            FragmentHelper.replaceFragment(
                this, R.id.container_product_screen, productFragment, ProductFragment::class.java.name
            )
        }
    }
}
