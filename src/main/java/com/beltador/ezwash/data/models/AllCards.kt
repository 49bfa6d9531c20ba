/*
 * Wraps a nullable list of Cards with BaseResponse's message and status.
 */
package com.beltador.ezwash.data.models

class AllCards  ( val data: List<Cards>?) : BaseResponse()
