/*
 * Checks an email kept in LiveData and, if it passes, sends it to the repository's setUpAccount
 * call on an IO thread, with results delivered on the main thread. Each outcome reaches the UI
 * through the loading LiveData as a Resource: loading before the request, then success with the
 * server's message or error with a parsed or fallback message. A failed check writes to errorEntry
 * instead, and no request is made. The CompositeDisposable holds the subscription and is cleared
 * in onCleared, so a pending call stops delivering once the ViewModel is gone.
 */
package com.beltador.ezwash.ui.setUp

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.BaseResponse
import com.beltador.ezwash.network.request.AuthRepository
import com.beltador.ezwash.utils.isValidEmail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import retrofit2.HttpException

class SetUpViewModel(private val authRepository: AuthRepository) : ViewModel() {
    val email: MutableLiveData<String> = MutableLiveData()
    val errorEntry: MutableLiveData<String> = MutableLiveData()
    val loading: MutableLiveData<Resource<String>> = MutableLiveData()

    private val disposable = CompositeDisposable()

    /**
     * function to validate the email entered for the account set up
     */
    private fun validateFields(): Boolean {
        // Null or blank is tested first, so isValidEmail only ever sees non-blank text; for
        // example "   " yields "Email cannot be blank", not the invalid-format message.
        if (email.value.isNullOrBlank()) {
            errorEntry.value = "Email cannot be blank"
            return false
        } else if (!email.value.isValidEmail()) {
            errorEntry.value = "Enter a valid Email"
            return false
        }
        return true
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun setUp() {
        if (validateFields()) {
            // Observers are told the request has started before subscribing; the observer below
            // always replaces this with success or error.
            loading.value = Resource.loading()
            disposable.add(
                authRepository.setUpAccount(
                    email = email.value,
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<BaseResponse>() {
                        override fun onSuccess(response: BaseResponse) {
                            // Success carries no data, only the message returned by the server.
                            loading.value = Resource.success(null, response.message)
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            Log.e("SetUpActivity", "Auth Error")
                            // Fallback text, kept when the failure is not an HTTP error or when
                            // its body cannot be read.
                            var message: String? = "An error occurred. Please try again"
                            if (e is HttpException) {
                                try {
                                    // A null body, a body that isn't JSON, or a body without a
                                    // "message" field throws, and the catch then reports the
                                    // fallback, because message is only reassigned after getString
                                    // succeeds.
                                    val body = e.response()?.errorBody()?.string()
                                    val errorJsonObject = JSONObject(body)
                                    message = errorJsonObject.getString("message")
                                    Log.e("SetUpActivity", "Set up Error: $body", e)
                                    loading.value = Resource.error(message)
                                } catch (e: Exception) {
                                    loading.value = Resource.error(message)
                                }
                            } else {
                                loading.value = Resource.error(message)
                            }
                        }
                    })
            )
        }
    }
}
