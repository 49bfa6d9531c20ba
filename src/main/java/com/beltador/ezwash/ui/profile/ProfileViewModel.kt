/*
 * Exposes the stored user's profile to a profile screen and refreshes it from the server. The
 * fields are read from prefStore once when the ViewModel is built. fetchUser loads the profile
 * with the saved token, writes it back through prefStore.saveUser, and signals completion in
 * loading without touching the fields itself. setUser lets the screen push a newer user object,
 * such as one observed from userLiveData, into the fields.
 */
package com.beltador.ezwash.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.UserLiveData
import com.beltador.ezwash.data.models.ProfileData
import com.beltador.ezwash.data.models.User
import com.beltador.ezwash.network.request.ProfileRepository
import com.beltador.ezwash.utils.showError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class ProfileViewModel(
    private val prefStore: PrefStore,
    val profileRepository: ProfileRepository
) :
    ViewModel() {
    private val disposable = CompositeDisposable()
    /**
     * Built from prefStore on first access, so it is not created unless the screen reads it.
     */
    val userLiveData: UserLiveData by lazy { UserLiveData(prefStore) }
    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val loading = MutableLiveData<Resource<String>>()
    val gender = MutableLiveData<String>()

    init {
        // Without a stored user, name and gender stay null, while email, phone and address fall
        // back to an empty string.
        name.value = prefStore.getUser()?.name?.capitalize()
        email.value = prefStore.getUser()?.email ?: ""
        phone.value = prefStore.getUser()?.phone ?: ""
        address.value = prefStore.getUser()?.home_address?.address ?: ""
        gender.value = prefStore.getUser()?.gender?.capitalize()
    }

    fun logout() {
        prefStore.logout()
    }

    /**
     * Only phone, address and gender are updated; name and email keep their values from init.
     */
    fun setUser(user: User?) {
        phone.value = user?.phone ?: ""
        address.value = user?.home_address?.address ?: ""
        gender.value = user?.gender?.capitalize()
    }

    fun fetchUser(){
        disposable.add(
            profileRepository.getProfile(prefStore.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ProfileData>() {
                    override fun onSuccess(profile: ProfileData) {
                        prefStore.saveUser(profile.data)
                        // The success carries no data. The refreshed user is reachable only
                        // through prefStore, for example through userLiveData.
                        loading.value = Resource.success(null, null)
                    }

                    override fun onError(e: Throwable) {
                        e.showError(loading, "WebActivity")
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
