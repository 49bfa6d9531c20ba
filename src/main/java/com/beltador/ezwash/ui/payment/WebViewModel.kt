/*
 * Fetches the user's profile with the stored token to learn their discount, saving the profile and
 * reporting progress through loading. checkDiscount marks loading first, runs the request on the
 * IO scheduler and delivers the result on the main thread, where setting LiveData values is
 * allowed. The subscription is held in a CompositeDisposable that onCleared clears, so no result
 * arrives after the ViewModel is gone.
 */
package com.beltador.ezwash.ui.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.ProfileData
import com.beltador.ezwash.network.request.ProfileRepository
import com.beltador.ezwash.utils.showError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class WebViewModel(val prefStore: PrefStore
, private val profileRepository: ProfileRepository) : ViewModel() {
    private val disposable: CompositeDisposable =
        CompositeDisposable()

    val loading: MutableLiveData<Resource<Any>> = MutableLiveData()

    fun checkDiscount() {
        loading.value = Resource.loading()
        disposable.add(profileRepository.getProfile(prefStore.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<ProfileData>() {
                override fun onSuccess(profile: ProfileData) {
                    // The profile is saved before loading turns to success, so an observer that
                    // reads PrefStore on success sees the new user.
                    prefStore.saveUser(profile.data)
                    loading.value =
                        Resource.success(profile.data.user_discount, null)
                }

                override fun onError(e: Throwable) {
                    // Failures go to loading through the showError extension, tagged
                    // "WebActivity".
                    e.showError(loading, "WebActivity")
                }
            }))
    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
