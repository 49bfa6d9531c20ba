/*
 * Drives the sign-in screen: the email and password held in LiveData are checked locally, sent to
 * the auth repository, and the outcome is published through LiveData for the view to observe.
 * signIn stores the returned user and access token in PrefStore. getUserData must run afterwards,
 * because both of its requests read that stored token. Requests run on the IO scheduler and
 * deliver on the main thread, so LiveData is set through value. Every subscription goes into one
 * CompositeDisposable that is cleared with the ViewModel.
 */
package com.beltador.ezwash.ui.signIn

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.BaseResponse
import com.beltador.ezwash.data.models.LocationResponse
import com.beltador.ezwash.data.models.LoginResponse
import com.beltador.ezwash.network.request.AuthRepository
import com.beltador.ezwash.utils.isOnline
import com.beltador.ezwash.utils.isValidEmail

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Context is used only for the connectivity check. Field problems go to errorEntry and
 * connectivity problems go to errorMessage, so the view must observe both.
 */
class SignInViewModel (val context: Context,
private val authRepository: AuthRepository,
                       val prefStore: PrefStore
): ViewModel() {
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val loading = MutableLiveData<Resource<String>>()
    val userData = MutableLiveData<Resource<String>>()
    val errorEntry: MutableLiveData<String> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Set to true only when a failed login reports setup_required as true, and never reset to
     * false here.
     */
    val setup = MutableLiveData<Boolean>()

    /**
     * Holds every in-flight request so onCleared can dispose them, which stops callbacks from
     * writing to LiveData after the ViewModel is cleared.
     */
    private val disposable = CompositeDisposable()

    fun signIn() {
        // && short-circuits, so the connectivity check and its message only happen once every
        // field passes.
        if (validateFields() && isOnline()) {
            loading.value = Resource.loading()
            disposable.add(
                authRepository.loginUser(
                    email.value!!,
                    password.value!!
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<LoginResponse>() {
                        override fun onSuccess(result: LoginResponse) {
                            val loginData = result.data
                            // If the response has no data, nothing is saved, yet success is still
                            // published below.
                            loginData?.apply {
                                prefStore.saveUser(user)
                                prefStore.saveToken(access_token)
                            }
                            loading.value = Resource.success(null, "logged in")
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            Log.e("SignInActivity", "Auth Error")
                            if (e is HttpException) {
                                try {
                                    // A missing error body makes !! throw, which lands in the
                                    // outer catch and gives the generic message.
                                    val error = e
                                        .response()
                                        ?.errorBody()!!.string()
                                    val message = JSONObject(error).getString("message")
                                    try {
                                        // getBoolean throws when setup_required is absent, and the
                                        // inner catch still reports the server message. For
                                        // example, {"message":"Bad password"} yields the error
                                        // "Bad password" and leaves setup untouched.
                                        val isSetupRequired = JSONObject(error).getBoolean("setup_required")
                                        if (isSetupRequired) { setup.value = true
                                        }
                                        Log.e("SignInActivity", "Auth Error: $error", e)
                                        loading.value = Resource.error(message)
                                    } catch (e: Exception) {
                                        loading.value = Resource.error(message)
                                    }

                                } catch (ex: Exception) {
                                    loading.value =
                                        Resource.error("Unable to sign in. Please try again")

                                }
                            } else loading.value =
                                Resource.error("Unable to sign in. Please try again")
                        }
                    })
            )
        }
    }

    /**
     * Checks stop at the first failure, so errorEntry shows one problem at a time. A blank email
     * reports only that, even if the password is also empty.
     */
    private fun validateFields(): Boolean {
        if (email.value.isNullOrBlank()) {
            errorEntry.value = "Email cannot be blank"
            return false
        }
        if (!email.value.isValidEmail()) {
            errorEntry.value = "Enter a valid Email"
            return false
        }
        if (password.value.isNullOrBlank()) {
            errorEntry.value = "Password cannot be blank"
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

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }


    // Registers the player id and caches the locations; login is saved once both complete
    fun getUserData(playerId:String) {
        // Single.merge runs both requests concurrently. The empty onNext ignores results because
        // each source saves its own data in doOnSuccess, and onComplete fires only after both
        // succeed. If either request fails, the merge ends with that error, though the other
        // request may already have stored its data.
        userData.value = Resource.loading()
        disposable.add(
        Single.merge(sendPlayerId(playerId), fetchLocations())
            .subscribe(
                {
                    },{e ->
                e.printStackTrace()
                Log.e("SignInActivity", "Auth Error")
                if (e is HttpException) {
                    try {
                        val error = e
                            .response()
                            ?.errorBody()!!.string()
                        val message = JSONObject(error).getString("message")
                        Log.e("SignInActivity", "Auth Error: $error", e)
                        userData.value =
                            Resource.error(message)
                    } catch (e: Exception) {
                        userData.value =
                            Resource.error("An error occurred. Please try again")
                    }
                } else
                    userData.value =
                        Resource.error("An error occurred. Please try again")
            },{
                prefStore.saveLogIn(true)
                    userData.value =
                        Resource.success(null,null)
            })
        )
    }

    /**
     * The token is read when this is called, so signIn must have stored it first. The player id is
     * kept locally only after the server accepts it.
     */
    private fun sendPlayerId(playerId: String): Single<BaseResponse> {
        return authRepository.sendPlayerId(
            prefStore.getToken(),
            playerId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                prefStore.savePlayerId(playerId)
            }
            .doOnError {
                it.printStackTrace()
            }
    }

    private fun fetchLocations(): Single<LocationResponse>{
        return authRepository.fetchLocations(
            prefStore.getToken()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // On error this is skipped, and whatever locations were stored before stay
                // untouched.
                prefStore.saveLocations(it.data)
            }.doOnError {
                it.printStackTrace()
            }
    }

}
