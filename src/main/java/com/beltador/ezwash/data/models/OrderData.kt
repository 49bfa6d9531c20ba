/*
 * Holds one page of order requests together with its paging metadata.
 */
package com.beltador.ezwash.data.models

data class OrderData(
    val order_requests: List<OrderRequest>,
    val metadata: MetaData
)
