/*
 * Fetches tracking data for one order request, sending orderId as order_request_id and the token
 * as query parameters.
 */
package com.beltador.ezwash.network.request

import com.beltador.ezwash.data.models.TrackResponse
import com.beltador.ezwash.network.ApiInterface

import io.reactivex.Single

class TrackingRepository(private val apiInterface: ApiInterface) {

    fun getLocationData(orderId: Int?, token: String?): Single<TrackResponse> {
        return apiInterface.getLocationData(orderId, token)
    }

}
