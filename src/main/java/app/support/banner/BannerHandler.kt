package app.support.banner

import android.os.Bundle
import android.view.View
import app.login.nav.NavigationHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.product.Product

/**
 * Click handler the data bindings of the product screen and of the banners hold: a click on a
 * bound product opens its product screen, with the price shown on the clicked view.
 */
class BannerHandler {

    fun onBannerClick(view: View, product: Product?, price: Double?) {
        // Without a handle there is no product screen to open.
        val handle = product?.handle ?: return
        val bundle = Bundle()
        price?.let { bundle.putDouble(Constants.Intent.ProductPrice, it) }
        NavigationHelper.openProduct(view.context, handle, bundle)
    }
}
