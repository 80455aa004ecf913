/*
 * Models one order as the orders endpoints return it and makes the whole tree Parcelable. It
 * covers identity, customer, dates, payment and fulfilment states, cancellability, money totals as
 * Strings, addresses, line items, sub-orders and fulfilments. writeToParcel walks the fields in
 * declaration order. Each nullable scalar or nested object is preceded by an Int flag, and each
 * nested object then writes itself with its own writeToParcel. createFromParcel mirrors this
 * exactly, calling each nested type's CREATOR for objects and createTypedArrayList for lists, so a
 * change on one side must be made on the other at the same position.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

import com.app.ixvino.entity.orders.Total_shipping_price_set
import com.app.ixvino.entity.orders.noteAttributesItem

/**
 * As a data class, its equality, hashCode and copy cover all 23 constructor fields, including the
 * nested lists and objects.
 */
data class Resbody(
    var id: Long? = null,
    var name: String? = null,
    var email: String? = null,
    var order_number: Long? = null,
    var created_at: String? = null,
    var gateway: String? = null,
    var financial_status: String? = null,
    var fulfillment_status: String? = null,
    var order_status: String? = null,
    var s_status: S_status? = null,
    var isOrderCancellable: Boolean? = null,
    var orderCancelMessage: String? = null,
    var total_line_items_price: String? = null,
    var total_tax: String? = null,
    var total_discounts: String? = null,
    var total_price: String? = null,
    var total_shipping_price_set: Total_shipping_price_set? = null,
    var note_attributes: ArrayList<noteAttributesItem>? = null,
    var billing_address: Billing_address? = null,
    var shipping_address: Shipping_address? = null,
    var line_items: ArrayList<Line_items>? = null,
    var orders: ArrayList<OrderX>? = null,
    var fulfillments: ArrayList<Fulfillments>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val idValue = id
        if (idValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(idValue)
        }
        parcel.writeString(name)
        parcel.writeString(email)
        val order_numberValue = order_number
        if (order_numberValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(order_numberValue)
        }
        parcel.writeString(created_at)
        parcel.writeString(gateway)
        parcel.writeString(financial_status)
        parcel.writeString(fulfillment_status)
        parcel.writeString(order_status)
        // The nested object is written inline right after the 1 flag, so the reader must call
        // S_status.CREATOR.createFromParcel at exactly this point to consume it.
        val s_statusValue = s_status
        if (s_statusValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            s_statusValue.writeToParcel(parcel, flags)
        }
        // 0 = null, 1 = false, 2 = true
        parcel.writeInt(when (isOrderCancellable) { null -> 0; false -> 1; true -> 2 })
        parcel.writeString(orderCancelMessage)
        parcel.writeString(total_line_items_price)
        parcel.writeString(total_tax)
        parcel.writeString(total_discounts)
        parcel.writeString(total_price)
        // The same flag-then-inline pattern holds for total_shipping_price_set and both addresses.
        // Each one's own writeToParcel must stay in step with its CREATOR, or every field after it
        // is misread.
        val total_shipping_price_setValue = total_shipping_price_set
        if (total_shipping_price_setValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            total_shipping_price_setValue.writeToParcel(parcel, flags)
        }
        // writeTypedList records the list size (or a null marker) and then each element without
        // its class name. createTypedArrayList with the element's CREATOR restores it, so a null
        // list comes back null and an empty one empty.
        parcel.writeTypedList(note_attributes)
        val billing_addressValue = billing_address
        if (billing_addressValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            billing_addressValue.writeToParcel(parcel, flags)
        }
        val shipping_addressValue = shipping_address
        if (shipping_addressValue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            shipping_addressValue.writeToParcel(parcel, flags)
        }
        // These three lists are read back with the Line_items, OrderX and Fulfillments creators in
        // this same order. OrderX in turn nests its own OrderItem list.
        parcel.writeTypedList(line_items)
        parcel.writeTypedList(orders)
        parcel.writeTypedList(fulfillments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Resbody> {
        /**
         * Example of the boolean slot: a stored 2 reads as true, 1 as false and 0 as null. Any
         * other number also reads as true, because of the else branch.
         */
        override fun createFromParcel(parcel: Parcel): Resbody {
            return Resbody(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else S_status.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) { 0 -> null; 1 -> false; else -> true },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Total_shipping_price_set.CREATOR.createFromParcel(parcel),
                parcel.createTypedArrayList(noteAttributesItem.CREATOR),
                if (parcel.readInt() == 0) null else Billing_address.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Shipping_address.CREATOR.createFromParcel(parcel),
                parcel.createTypedArrayList(Line_items.CREATOR),
                parcel.createTypedArrayList(OrderX.CREATOR),
                parcel.createTypedArrayList(Fulfillments.CREATOR)
            )
        }

        override fun newArray(size: Int): Array<Resbody?> {
            return arrayOfNulls(size)
        }
    }
}
