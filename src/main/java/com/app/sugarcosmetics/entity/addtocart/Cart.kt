package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Product

/**
 * The customer's bag: its [products], the [invoice] amounts and the [payment_mode] offer; the
 * gifts with purchase the bag qualifies for ([gwp_offers]) and the one chosen ([gwp_products]).
 */
class Cart(
    var products: ArrayList<Product>? = null,
    var invoice: Invoice? = null,
    var payment_mode: PaymentMode? = null,
    var gwp_offers: ArrayList<Product>? = null,
    var gwp_products: ArrayList<Product>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null list null and writes each product as a Parcelable value.
        parcel.writeValue(products)
        invoice.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        payment_mode.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeValue(gwp_offers)
        parcel.writeValue(gwp_products)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cart> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Cart {
            return Cart(
                parcel.readValue(Product::class.java.classLoader) as ArrayList<Product>?,
                if (parcel.readInt() == 0) null else Invoice.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaymentMode.createFromParcel(parcel),
                parcel.readValue(Product::class.java.classLoader) as ArrayList<Product>?,
                parcel.readValue(Product::class.java.classLoader) as ArrayList<Product>?
            )
        }

        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }
}
