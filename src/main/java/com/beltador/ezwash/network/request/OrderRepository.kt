/*
 * Forwards paged order listing and single-order lookup to ApiInterface.
 */
package com.beltador.ezwash.network.request

import com.beltador.ezwash.data.models.CustomerOrders
import com.beltador.ezwash.data.models.SingleOrderResponse
import com.beltador.ezwash.network.ApiInterface

import io.reactivex.Single

class OrderRepository(private val apiInterface: ApiInterface) {

    fun getOrders(token: String?, page: Int?): Single<CustomerOrders> {
        return apiInterface.getOrders(token, page)
    }

    /**
     * orderId is non-null here and is sent as the order_id query parameter.
     */
    fun getSingleOrder(token: String?, orderId: String): Single<SingleOrderResponse> {
        return apiInterface.getSingleOrder(token, orderId)
    }

}
