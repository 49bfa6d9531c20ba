/*
 * Reads and updates the user profile through ApiInterface, forwarding every value unchanged.
 */
package com.beltador.ezwash.network.request

import com.beltador.ezwash.data.models.ProfileData
import com.beltador.ezwash.data.models.ProfileUpdate
import com.beltador.ezwash.network.ApiInterface

import io.reactivex.Single

class ProfileRepository(private val apiInterface: ApiInterface) {

    /**
     * Coordinates arrive as Strings and pic becomes the profile_picture form field; any null
     * argument is dropped from the form rather than sent empty.
     */
    fun updateProfile(
        home_address: String?,
        phone: String?,
        longitude: String?,
        latitude: String?,
        token: String?,
        gender: String?,
        pic: String?
    ): Single<ProfileUpdate> {
        return apiInterface.updateProfile(home_address, phone, longitude, latitude, token, gender, pic)
    }

    fun getProfile(
        token: String?,
    ): Single<ProfileData> {
        return apiInterface.getProfile(token)
    }

}
