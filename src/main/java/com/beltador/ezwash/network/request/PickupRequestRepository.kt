/*
 * Forwards pickup fee estimates, pickup confirmation, the pickup and delivery listing, and
 * cancellation to ApiInterface. Only confirmPickUp reshapes its input, packing three values into a
 * PickUpData body.
 */
package com.beltador.ezwash.network.request

import com.beltador.ezwash.data.models.OrderResponse
import com.beltador.ezwash.data.models.PicKUpEstimate
import com.beltador.ezwash.data.models.PickUpData
import com.beltador.ezwash.data.models.PickUpResult
import com.beltador.ezwash.network.ApiInterface

import io.reactivex.Single

class PickupRequestRepository(private val apiInterface: ApiInterface) {

    /**
     * location_id is sent as store_location; the trailing order of note, token, dateTime differs
     * from DeliveryRepository.getEstimate, so keep arguments matched to this signature.
     */
    fun getPickUpFee(
        name: String?,
        phone: String?,
        address: String?,
        latitude: Double?,
        longitude: Double?,
        location_id: Int?,
        note: String?, 
        token: String?,
        dateTime: String?,
    ): Single<PicKUpEstimate> {
        return apiInterface.getPickUpFee(
            name, phone, address, latitude, longitude, location_id, note, token, dateTime)
    }

    /**
     * accepted, requestId and token are packed into PickUpData and posted as JSON rather than as
     * form fields.
     */
    fun confirmPickUp(accepted: Boolean, requestId: Int?, token: String?): Single<PickUpResult> {
        return apiInterface.confirmPickUp(PickUpData(accepted, requestId, token))
    }

    fun getPickUpOrderRequests(token: String?, page: Int?): Single<OrderResponse> {
        return apiInterface.getPickupOrders(token, page)
    }

    fun cancelRequest(requestId: String?, token: String?): Single<PickUpResult> {
        return apiInterface.cancelRequest(requestId, token)
    }

}
