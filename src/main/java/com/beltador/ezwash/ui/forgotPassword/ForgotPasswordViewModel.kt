/*
 * Sends a password-reset request for the email held in a LiveData field and reports its progress
 * to the screen. resetPassword checks the email, then connectivity, and calls AuthRepository on an
 * IO thread only when both pass. The result comes back on the main thread and is published through
 * loading as a loading, success or error Resource. Field problems go to errorEntry and
 * connectivity problems to errorMessage, so the screen can show them separately. The pending
 * request is held in a CompositeDisposable that onCleared clears.
 */
package com.beltador.ezwash.ui.forgotPassword

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.ForgotResponse
import com.beltador.ezwash.network.request.AuthRepository
import com.beltador.ezwash.utils.isOnline
import com.beltador.ezwash.utils.isValidEmail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import retrofit2.HttpException

/**
 * In the code shown, context is used only for the connectivity check in isOnline.
 */
class ForgotPasswordViewModel(private val authRepository: AuthRepository, val context: Context) : ViewModel() {

    /**
     * validateFields reads this value and resetPassword sends it as the reset address, so a blank
     * or malformed value stops the request before any network call.
     */
    val email = MutableLiveData<String>()
    /**
     * Set to loading before each request. On success it becomes success with null data and the
     * server's message. On failure it becomes error.
     */
    val loading = MutableLiveData<Resource<String>>()
    val errorMessage = MutableLiveData<String>()
    val errorEntry = MutableLiveData<String>()

    private val disposable = CompositeDisposable()

    fun resetPassword() {
        // Validation runs first, so a bad email is reported through errorEntry and the
        // connectivity check, with its errorMessage, is skipped.
        if (!validateFields() || !isOnline()) return
        loading.value = Resource.loading()
        // By this point validateFields has checked that the value is not blank, so toString yields
        // the typed address. Adding the request to the disposable lets onCleared cancel it if it
        // is still in flight.
        disposable.add(
            authRepository.resetPassword(email.value.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ForgotResponse>() {
                    override fun onSuccess(t: ForgotResponse) {
                        loading.value = Resource.success(null, t.message)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        Log.e("ForgotActivity", "Auth Error")
                        // Only HTTP error responses have a body to read, so other failures get a
                        // fixed message instead.
                        if (e is HttpException) {
                            var message: String? = "An error occurred. Please try again"
                            var msg: String? = null
                            try {
                                // If reading the error body, parsing it as JSON or finding a
                                // message key throws, the catch below publishes the generic text
                                // instead.
                                val error = e.response()?.errorBody()?.string()
                                msg = JSONObject(error).getString("message")
                                Log.e("ForgotActivity", "Auth Error: $error", e)
                                loading.value = Resource.error(msg)
                            } catch (e: Exception) {
                                message = msg ?: message
                                loading.value = Resource.error(message)
                            }
                        } else {
                            loading.value = Resource.error("Unable to sign in. Please try again")
                        }
                    }
                })
        )

    }

    private fun validateFields(): Boolean {
        // Null, empty and whitespace-only values all fail here, before the format check.
        if (email.value.isNullOrBlank()) {
            errorEntry.value = "Email cannot be blank"
            return false
        }
        if (!email.value.isValidEmail()) {
            errorEntry.value = "Enter a valid Email"
            return false
        }
        return true
    }

    private fun isOnline(): Boolean {
        if (context.isOnline().not()) {
            errorMessage.value = " You do not have an Internet connection"
            return false
        }
        return true
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes any pending request so no callback writes to LiveData after the ViewModel is
        // cleared.
        disposable.clear()
    }


}
