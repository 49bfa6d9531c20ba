/*
 * Loads the current position of one order and hands it to the UI through LiveData.
 * getCurrentLocation asks the repository for the order's location, using the token from PrefStore.
 * The call runs on the IO scheduler and its result is delivered on the main thread. Success fills
 * trackingResult and distance, and failure becomes an error Resource through showError. All
 * subscriptions share one CompositeDisposable, which onCleared empties so that no callback
 * outlives the ViewModel.
 */
package com.beltador.ezwash.ui.tracking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.LocationData
import com.beltador.ezwash.data.models.TrackResponse
import com.beltador.ezwash.network.request.TrackingRepository
import com.beltador.ezwash.utils.showError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class TrackingViewModel(
    private val prefStore: PrefStore,
    private val repository: TrackingRepository
) : ViewModel() {

    private val disposable = CompositeDisposable()
    val trackingResult = MutableLiveData<Resource<LocationData>>()
    /**
     * The number is followed by "Km", so a distance of 3.5 becomes "3.5Km".
     */
    val distance = MutableLiveData<String>()


    fun getCurrentLocation(orderId: Int) {
        disposable.add(
            repository.getLocationData(
                orderId,
                prefStore.getToken()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<TrackResponse>() {
                    override fun onSuccess(trackResult: TrackResponse) {
                        this@TrackingViewModel.trackingResult.value =
                            Resource.success(trackResult.data, null)
                        distance.value =
                            "${trackResult.data.distance}Km"
                    }

                    // Only trackingResult gets the error, and distance keeps its last value.
                    override fun onError(e: Throwable) = e.showError(trackingResult, "TrackActivity")
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

}
