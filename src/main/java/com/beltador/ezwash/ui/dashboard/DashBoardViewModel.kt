/*
 * Supplies the dashboard with the user's name, email and discount texts, and refreshes the stored
 * profile. Name and email are read from prefStore once, at construction, so fetchUser does not
 * update them. fetchUser saves the fetched profile into prefStore and signals completion on
 * userData with no payload. Discount texts exist only after setUserDiscount is called. Requests
 * run on the io scheduler, report on the main thread and are cancelled in onCleared.
 */
package com.beltador.ezwash.ui.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.UserLiveData
import com.beltador.ezwash.data.models.ProfileData
import com.beltador.ezwash.data.models.UserDiscount
import com.beltador.ezwash.network.request.ProfileRepository
import com.beltador.ezwash.utils.showError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class DashBoardViewModel(private val prefStore: PrefStore,
                         private val profileRepository: ProfileRepository) : ViewModel() {

    val userLiveData: UserLiveData by lazy { UserLiveData(prefStore) }


    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val discountMessage = MutableLiveData<String>()
    val earning = MutableLiveData<String>()

    val disposable = CompositeDisposable()
    val userData = MutableLiveData<Resource<String>>()


    init {
        // capitalize upper-cases only the first character, so "jane doe" becomes "Jane doe"; with
        // no stored user, both name and email stay null.
        name.value = prefStore.getUser()?.name?.capitalize()
        email.value = prefStore.getUser()?.email
    }

    fun logout() {
        prefStore.logout()
    }

    fun setUserDiscount(discount: UserDiscount) {
        // With discount_earned 500 this reads "You have earned N500 off your next wash"; the offer
        // line inserts discount_value and spending_requirement the same way, so 100 and 1000 give
        // "N100 discount for every N1000".
        earning.value = "You have earned N${discount.discount_earned} off your next wash"
        discountMessage.value =
            "You get N${discount.offer.discount_value} discount for every N${discount.offer.spending_requirement} you spend"

    }

    fun fetchUser() {
        disposable.add(
            profileRepository.getProfile(prefStore.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ProfileData>() {
                    override fun onSuccess(profile: ProfileData) {
                        prefStore.saveUser(profile.data)
                        // Success carries neither data nor message, so the refreshed profile is
                        // available only through prefStore.
                        userData.value = Resource.success(null, null)
                    }

                    override fun onError(e: Throwable) {
                        e.showError(userData, "WebActivity")
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
