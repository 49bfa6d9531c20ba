/*
 * Models one order request, with nullable fields for optional details, and shares a DiffUtil
 * callback that list updates can use to tell moved, changed and unchanged rows apart.
 */
package com.beltador.ezwash.data.models

import androidx.recyclerview.widget.DiffUtil

/**
对应订单列表的实体类
 */
data class OrderRequest(
    val id: Int,
    val name: String,
    val phone: String,
    val order_id: Int? = null,
    val address: String?,
    val date: String? = null,
    val time: String? = null,
    val note: String? = null,
    val scheduled: Int,
    val timeline: List<Timeline>,
    val kwik_order_id: String,
    val amount: Int,
    val pickup_and_delivery: Int,
    val order_request_type: String
){
    companion object{
        @JvmStatic
        var DIFF_CALLBACK: DiffUtil.ItemCallback<OrderRequest> =
            object : DiffUtil.ItemCallback<OrderRequest>() {
                // Identity rests on id alone, so an edited request keeps its row and is rebound
                // instead of being removed and reinserted.
                override fun areItemsTheSame(oldItem: OrderRequest, newItem: OrderRequest): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: OrderRequest,
                    newItem: OrderRequest
                ): Boolean {
                    // Data-class equality compares every constructor field, timeline included, so
                    // a change in any field marks the row as changed.
                    return oldItem == newItem
                }
            }

    }


}
