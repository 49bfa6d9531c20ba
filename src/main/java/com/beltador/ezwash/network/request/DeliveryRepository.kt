/*
 * Wraps the delivery estimate and delivery confirmation endpoints, forwarding arguments in the
 * interface's positional order.
 */
package com.beltador.ezwash.network.request

import com.beltador.ezwash.data.models.DeliveryData
import com.beltador.ezwash.data.models.DeliveryEstimate
import com.beltador.ezwash.data.models.DeliveryResult
import com.beltador.ezwash.network.ApiInterface

import io.reactivex.Single

class DeliveryRepository(private val apiInterface: ApiInterface) {

    /**
     * orderId is required here although the interface takes Int?, so every estimate sends
     * order_id; neighbouring parameters share types, so a misordered argument would still compile.
     */
    fun getEstimate(
        name: String?,
        phone: String?,
        address: String?,
        latitude: Double?,
        longitude: Double?,
        storeLocation: Int?,
        orderId: Int,
        dateTime: String?,
        note: String?,
        token: String?
    ): Single<DeliveryEstimate> {
        return apiInterface.getEstimate(
            name, phone, address, latitude, longitude, storeLocation, orderId, dateTime, note, token)
    }

    /**
     * Requires non-null DeliveryData, which is sent as the JSON body.
     */
    fun confirmDelivery(deliveryData: DeliveryData): Single<DeliveryResult> {
        return apiInterface.confirmDelivery(deliveryData)
    }

}
