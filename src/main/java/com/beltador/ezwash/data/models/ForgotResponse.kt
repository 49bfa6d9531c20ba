/*
 * Only BaseResponse's message and status are properties; the data parameter is not stored.
 */
package com.beltador.ezwash.data.models

class ForgotResponse  ( data: Any)  : BaseResponse()
