/*
 * Pairs an access token string with a User object.
 */
package com.beltador.ezwash.data.models

class UserData(val access_token: String, val user: User)
