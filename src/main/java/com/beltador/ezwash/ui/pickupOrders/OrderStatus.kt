package com.beltador.ezwash.ui.pickupOrders

/* @Data Class for Orders
*
*  This is a data class for an order. It contains the date, order number,
*  current status, pickup fee, the text for the next step and the
*  delivery flags.
*
*/

data class OrderStatus(
    val date:String  = "6-11-2019",
    val orderNumber:String = "EZW09910", // an order number
    val status:Int  = 1,
    val pickUpFee: String = "Pickup Fee - N500.00",
    val nextStepString: String = "Waiting for payment",
    val deliverOnly: Boolean = false,
    val forDelivery: Boolean = false
)
