/*
 * Forwards the login, password reset, account setup, push player id, location and registration
 * calls to ApiInterface. Each returned Single is passed back untouched, so the caller chooses
 * threads and handles errors. No state is kept beyond the injected interface.
 */
package com.beltador.ezwash.network.request

import com.beltador.ezwash.data.models.BaseResponse
import com.beltador.ezwash.data.models.ForgotResponse
import com.beltador.ezwash.data.models.LocationResponse
import com.beltador.ezwash.data.models.LoginResponse
import com.beltador.ezwash.network.ApiInterface

import io.reactivex.Single

class AuthRepository(private val apiInterface: ApiInterface) {

    /**
     * The request runs on subscription; RxJava2CallAdapterFactory.create() executes it on the
     * subscribing thread, so subscribe on a background scheduler.
     */
    fun loginUser(email: String, password: String): Single<LoginResponse> {
        return apiInterface.login(email, password)
    }

    fun resetPassword(email: String): Single<ForgotResponse> {
        return apiInterface.resetPassword(email)
    }

    fun setUpAccount(email: String?): Single<BaseResponse> {
        return apiInterface.setUpAccount(email)
    }

    fun sendPlayerId(token: String?, playerId: String?): Single<BaseResponse> {
        return apiInterface.sendPlayerId(token, playerId)
    }

    fun fetchLocations(token: String?): Single<LocationResponse> {
        return apiInterface.fetchLocations(token)
    }

    fun createUser(
        name: String?,
        email: String?,
        phone: String?,
        address: String?,
        longitude: Double?,
        latitude: Double?,
    ): Single<LoginResponse> {
        // Argument order matters: longitude before latitude, matching the interface.
        return apiInterface.createUser(name, email, phone, address, longitude, latitude)
    }
}
