/*
 * Parcelable line item of an order holding id, name, quantity and price, written and read as four
 * fields in a fixed order.
 */
package com.beltador.ezwash.data.models

import android.os.Parcel
import android.os.Parcelable

class Services(
    val id: Int,
    val name: String,
    val quantity: Int,
    val price: Int
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Services?> = object : Parcelable.Creator<Services?> {
            // Arguments are read positionally in the order writeToParcel writes them; a null name
            // throws at the !!.
            override fun createFromParcel(source: Parcel): Services {
                return Services(
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<Services?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written inline with no length prefix, so Orders can embed several Services back to back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(quantity)
        dest.writeInt(price)
    }


}
