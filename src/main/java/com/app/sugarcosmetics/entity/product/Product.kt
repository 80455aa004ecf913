/*
 * Models a catalogue product and makes it Parcelable: ids, text fields, type, quantity, price,
 * description, images, variants, rating, description blocks, options and kit options.
 * writeToParcel writes each field in declaration order, with a 0/1 flag before nullable numbers
 * and nested objects, and typed lists for collections. createFromParcel reads in exactly that
 * order, pulling nested types through their CREATORs. Images are the exception: only their src
 * strings are carried, and new Image objects are built from them on reading.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.home.Variants

class Product(
    var id: Long? = null,
    var product_id: Long? = null,
    var title: String? = null,
    var handle: String? = null,
    var product_type: String? = null,
    var tags: String? = null,
    var sugar_type: Int? = null,
    var quantity: Int? = null,
    var price: Double? = null,
    var compare_at_price: String? = null,
    var body_html: String? = null,
    var youtube_id: String? = null,
    var image: Image? = null,
    var images: ArrayList<Image>? = null,
    var variants: ArrayList<Variants>? = null,
    var rating: ProductRating? = null,
    var html_body_v2: ArrayList<HtmlBody>? = null,
    var sugar_options: ArrayList<SugarOptions>? = null,
    var product_options_kit: ArrayList<ProductOptionsKit>? = null
) : Parcelable {
    /**
     * Any field added here needs its read at the same position in createFromParcel. The reader has
     * no field names to go by, and a shift corrupts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val idValue = id
        if (idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(idValue)
        }
        val product_idValue = product_id
        if (product_idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(product_idValue)
        }
        parcel.writeString(title)
        parcel.writeString(handle)
        parcel.writeString(product_type)
        parcel.writeString(tags)
        val sugar_typeValue = sugar_type
        if (sugar_typeValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sugar_typeValue)
        }
        val quantityValue = quantity
        if (quantityValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(quantityValue)
        }
        // price uses writeDouble after the flag, so the reader must use readDouble at this slot,
        // not readInt as for sugar_type and quantity.
        val priceValue = price
        if (priceValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(priceValue)
        }
        parcel.writeString(compare_at_price)
        parcel.writeString(body_html)
        parcel.writeString(youtube_id)
        // Image is not Parcelable; its url is written and wrapped again on reading.
        val imageValue = image
        if (imageValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(imageValue.src)
        }
        // A null images list comes back null. Otherwise each Image becomes its src, so a two-image
        // list returns as two Images built from those src values, and no other state of the
        // originals is carried.
        parcel.writeStringList(images?.map { it.src })
        // variants, html_body_v2, sugar_options and product_options_kit come back through the
        // Variants, HtmlBody, SugarOptions and ProductOptionsKit creators, in this same order.
        parcel.writeTypedList(variants)
        val ratingValue = rating
        if (ratingValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            ratingValue.writeToParcel(parcel, flags)
        }
        parcel.writeTypedList(html_body_v2)
        parcel.writeTypedList(sugar_options)
        parcel.writeTypedList(product_options_kit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Example: id = 5 and a null product_id take 1, 5, then 0 from the parcel before title is
         * read.
         */
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Image(parcel.readString()),
                parcel.createStringArrayList()?.mapTo(ArrayList()) { Image(it) },
                parcel.createTypedArrayList(Variants.CREATOR),
                if (parcel.readInt() == 0) null else ProductRating.CREATOR.createFromParcel(parcel),
                parcel.createTypedArrayList(HtmlBody.CREATOR),
                parcel.createTypedArrayList(SugarOptions.CREATOR),
                parcel.createTypedArrayList(ProductOptionsKit.CREATOR)
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
