/*
 * Holds a public ApiInterface reference but defines no calls of its own.
 */
package com.beltador.ezwash.network.request

import com.beltador.ezwash.network.ApiInterface

class PaymentRepository(val apiInterface: ApiInterface) {

}
