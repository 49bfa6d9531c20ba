/*
 * Order model that can be passed between Android components as a Parcelable and can drive
 * RecyclerView list diffs through DIFF_CALLBACK. writeToParcel and CREATOR.createFromParcel must
 * handle fields in exactly the same order, with nested Services written by their own writeToParcel
 * and read back through Services.CREATOR. Nullable Int fields carry a 1/0 presence flag before the
 * value, and lists are prefixed with their size.
 */
package com.beltador.ezwash.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

class Orders(

    val id: Int,
    val user_id: Int,
    val order_type: String,
    val services: List<Services> = arrayListOf(),
    var status: String,
    val amount: Int,
    val amount_before_discount: Int?,
    val payment_method: String? = null,
    val pickup_fee: String,
    val delivery_fee: String,
    val discount: Int?,
    val sub_total: Int?,
    val grand_total: Int?,
    val collected: Boolean,
    val note: String? = null,
    val bags: String? = null,
    val lockers: ArrayList<Int> = arrayListOf(),
    val created_at: String
) : Parcelable {

    // Orders are considered equal when their id, status, amount, collection and number of
    // services are equal
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        val item = other as Orders

        // Only the number of services is compared, so two orders with the same id, status, amount
        // and collected flag and two different services each still compare equal.
        return item.id == id && item.status == status && item.amount == amount &&
            item.collected == collected && item.services.size == this.services.size
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object {

        /**
         * For DiffUtil, items are matched by id first, then compared with equals to decide whether
         * a matched row changed.
         */
        @JvmStatic
        var DIFF_CALLBACK: DiffUtil.ItemCallback<Orders> = object : DiffUtil.ItemCallback<Orders>() {
            override fun areItemsTheSame(oldItem: Orders, newItem: Orders): Boolean {

                return try {
                    oldItem.id == newItem.id
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }

            }

            override fun areContentsTheSame(oldItem: Orders, newItem: Orders): Boolean {
                // Delegates to equals, so a change only to fields it ignores, such as note or
                // grand_total, is reported as unchanged and no change is dispatched for that row.
                return oldItem == newItem
            }
        }

        /**
         * Reads fields in the same sequence writeToParcel writes them; reordering either side
         * shifts every later read onto the wrong value.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Orders?> = object : Parcelable.Creator<Orders?> {
            override fun createFromParcel(source: Parcel): Orders {
                val id = source.readInt()
                val user_id = source.readInt()
                // The !! here and on status, pickup_fee, delivery_fee and created_at means each of
                // these must have been written non-null, or reading throws.
                val order_type = source.readString()!!
                val services = ArrayList<Services>().apply {
                    // The size is read once when the range is built, then that many Services are
                    // read from consecutive parcel positions.
                    for (x in 0 until source.readInt()) {
                        add(Services.CREATOR.createFromParcel(source) as Services)
                    }
                }

                val status = source.readString()!!

                val amount = source.readInt()
                // A nonzero flag means a value follows; for a flag of 0 the second readInt is
                // skipped, matching the single 0 written for null.
                val amount_before_discount = if (source.readInt() != 0) source.readInt() else null
                val payment_method = source.readString()
                val pickup_fee = source.readString()!!
                val delivery_fee = source.readString()!!
                val discount = if (source.readInt() != 0) source.readInt() else null
                val sub_total = if (source.readInt() != 0) source.readInt() else null
                val grand_total = if (source.readInt() != 0) source.readInt() else null
                val collected = source.readInt() != 0
                val note = source.readString()
                val bags = source.readString()
                val lockers = ArrayList<Int>().apply {
                    for (x in 0 until source.readInt()) {
                        add(source.readInt())
                    }
                }
                val created_at = source.readString()!!

                return Orders(
                    id,
                    user_id,
                    order_type,
                    services,
                    status,
                    amount,
                    amount_before_discount,
                    payment_method,
                    pickup_fee,
                    delivery_fee,
                    discount,
                    sub_total,
                    grand_total,
                    collected,
                    note,
                    bags,
                    lockers,
                    created_at

                )
            }

            override fun newArray(size: Int): Array<Orders?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(user_id)
        dest.writeString(order_type)

        dest.writeInt(services.size)
        // Each Services writes its fields inline with no per-item marker, so the reader depends on
        // the size written just before.
        for (item in services) item.writeToParcel(dest, 0)

        dest.writeString(status)
        dest.writeInt(amount)
        // A present value writes two ints, for example 120 becomes 1 then 120, while null writes a
        // single 0.
        if (amount_before_discount != null) {
            dest.writeInt(1)
            dest.writeInt(amount_before_discount)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(payment_method)
        dest.writeString(pickup_fee)
        dest.writeString(delivery_fee)

        if (discount != null) {
            dest.writeInt(1)
            dest.writeInt(discount)
        } else {
            dest.writeInt(0)
        }

        if (sub_total != null) {
            dest.writeInt(1)
            dest.writeInt(sub_total)
        } else {
            dest.writeInt(0)
        }

        if (grand_total != null) {
            dest.writeInt(1)
            dest.writeInt(grand_total)
        } else {
            dest.writeInt(0)
        }

        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (collected) 1 else 0)
        dest.writeString(note)
        dest.writeString(bags)

        dest.writeInt(lockers.size)
        for (item in lockers) dest.writeInt(item)

        dest.writeString(created_at)
    }

}
