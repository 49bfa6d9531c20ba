/*
 * Pairs login user data, which may be null, with BaseResponse's inherited members.
 */
package com.beltador.ezwash.data.models

class LoginResponse (val data: UserData?) : BaseResponse()
