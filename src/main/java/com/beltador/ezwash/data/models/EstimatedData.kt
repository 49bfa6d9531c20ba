/*
 * Amount plus temp_delivery_request_id; DeliveryEstimate carries it as its data.
 */
package com.beltador.ezwash.data.models

class EstimatedData  ( val amount: Int, val temp_delivery_request_id: Int, )
