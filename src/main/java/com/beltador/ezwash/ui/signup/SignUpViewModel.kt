/*
 * Backs the sign-up screen: form values held in LiveData are validated in a fixed order, then sent
 * with the chosen coordinates to the auth repository to create an account. On success the returned
 * user and access token are stored in PrefStore, and loading reports the server's message.
 * Failures are handed to the showError extension together with the loading LiveData. The request
 * runs on the IO scheduler, results arrive on the main thread, and the subscription is disposed
 * when the ViewModel is cleared.
 */
package com.beltador.ezwash.ui.signup

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.LoginResponse
import com.beltador.ezwash.network.request.AuthRepository
import com.beltador.ezwash.utils.isOnline
import com.beltador.ezwash.utils.isValidEmail
import com.beltador.ezwash.utils.showError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class SignUpViewModel(
    app: Application,
    private val authRepository: AuthRepository,
    private val prefStore: PrefStore
) : AndroidViewModel(app) {

    /**
     * The application context serves the connectivity check, so no activity reference is held.
     */
    private val context: Context = app.applicationContext
    val fullName = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    /**
     * Receives both validation and connectivity messages, unlike sign-in, which splits them.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Longitude and latitude must both be set before createUser, because validation rejects a null
     * in either.
     */
    val longitude = MutableLiveData<Double>()
    val latitude = MutableLiveData<Double>()

    val loading = MutableLiveData<Resource<String>>()

    private val disposable = CompositeDisposable()


    /**
     * Stops at the first failing check, so errorMessage holds one message at a time.
     */
    private fun validateFields(): Boolean {
        if (fullName.value.isNullOrBlank()){
            errorMessage.value = "Please enter your full name"
            return false
        }

        if (phone.value.isNullOrBlank()) {
            errorMessage.value = "Phone number cannot be blank"
            return false
        }

        // A number fails only if it is not 11 characters long, not 14 characters long, and lacks
        // +234. For example, 08012345678 (11) and +2348012345678 (14) pass, 12345 fails, and any
        // text containing +234 passes whatever its length.
        if (phone.value?.length != 11 && !phone.value.toString().contains("+234") && phone.value?.length != 14) {
            errorMessage.value = "Enter a valid Phone number"
            return false
        }
        if (email.value.isNullOrBlank() || !email.value.isValidEmail()) {
            errorMessage.value = "Please enter a valid email"
            return false
        }
        if (address.value.isNullOrBlank()) {
            errorMessage.value = "Address field cannot be blank"
            return false
        }
        if (longitude.value == null || latitude.value == null){
            errorMessage.value = "Please choose a valid address"
            return false
        }

        return true
    }

    private fun isOnline(): Boolean {
        if (!context.isOnline()) {
            errorMessage.value =  " You do not have an Internet connection"
            return false
        }
        return true
    }

    fun createUser() {
        // The connectivity check only runs once every field is valid.
        if (validateFields() && isOnline()) {
            loading.value = Resource.loading()
            disposable.add(
                authRepository.createUser(
                    fullName.value,
                    email.value, phone.value, address.value,
                    longitude.value, latitude.value)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<LoginResponse>() {
                        override fun onSuccess(result: LoginResponse) {
                            val userData = result.data
                            // Nothing is saved when data is null, but success is still posted with
                            // result.message.
                            userData?.apply {
                                prefStore.saveUser(user)
                                prefStore.saveToken(access_token)
                            }
                            loading.value = Resource.success(null, result.message)
                        }

                        override fun onError(e: Throwable) {
                            e.showError(loading,"SignUpActivity")
                        }

                    })
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
