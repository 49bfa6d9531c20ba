/*
 * Exposes a paged list of pickup orders, the load status of the current page source, and a cancel
 * action whose outcome is published as LiveData. The paging data source factory is given the same
 * CompositeDisposable that the cancel call uses, and onCleared clears it. retry and refresh act on
 * the data source that the factory currently holds. Invalidating that source makes the paging
 * library ask the factory for a new one, and switchMap moves ordersResult onto the new source's
 * progress LiveData.
 */
package com.beltador.ezwash.ui.pickupOrders

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.OrderData
import com.beltador.ezwash.data.models.OrderRequest
import com.beltador.ezwash.data.models.PickUpResult
import com.beltador.ezwash.data.paging.PickUpOrdersDataSourceFactory
import com.beltador.ezwash.network.request.PickupRequestRepository
import com.beltador.ezwash.utils.showError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PickUpOrdersViewModel(val prefStore: PrefStore, val context: Context, private val pickUpRepo: PickupRequestRepository) : ViewModel() {
    val disposable = CompositeDisposable()
    /**
     * Properties initialise in declaration order, so disposable must stay above this line or the
     * factory would receive null.
     */
    private val pickUpOrdersDataSourceFactory = PickUpOrdersDataSourceFactory (disposable, context)

    /**
     * Placeholder values that init replaces with the paging and progress LiveData.
     */
    var ordersResult: LiveData<Resource<OrderData>> = MutableLiveData()
    var listLiveData: LiveData<PagedList<OrderRequest>> = MutableLiveData()



    init {
        // Placeholders are off and both the first load and later pages request 20 items, so the
        // list grows in steps of 20 and holds no empty slots.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()

        listLiveData = LivePagedListBuilder(pickUpOrdersDataSourceFactory, config).build()
        // Whenever the factory emits a new data source, observers switch to that source's progress
        // LiveData and stop hearing from the old one.
        ordersResult = Transformations.switchMap(
            pickUpOrdersDataSourceFactory.getOrderDataSourceInstance()
        ) { it.getProgressLiveDataStatus() }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added to the shared container, including any cancel request
        // still in flight.
        disposable.clear()
    }

    fun retry() {
        // Does nothing if the factory has not produced a data source yet.
        pickUpOrdersDataSourceFactory.mutableLiveData.value?.retry()
    }

    fun refresh() {
        pickUpOrdersDataSourceFactory.getOrderDataSourceInstance().value?.invalidate()
    }

    /**
     * Goes to loading on each cancel call, then to success with the server's message or to an
     * error.
     */
    val cancelResult = MutableLiveData<Resource<String>>()
    fun cancelRequest (requestId: String) {
        cancelResult.value = Resource.loading()

        // The network call runs on the io scheduler and results arrive on the main thread, which
        // setting LiveData.value requires.
        disposable.add(pickUpRepo.cancelRequest(requestId, prefStore.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<PickUpResult>() {
                override fun onSuccess(t: PickUpResult) {
                    cancelResult.value = Resource.success(null, t.message)
                }

                override fun onError(e: Throwable) {
                    e.showError(cancelResult, "PickUpViewModel")
                }
            })
        )
    }
}
