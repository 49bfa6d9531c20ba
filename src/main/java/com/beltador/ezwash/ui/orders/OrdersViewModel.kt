/*
 * Backs the orders screen with a paged list of orders drawn from a data source that
 * OrdersDataSourceFactory builds, plus a loading status that follows whichever source the factory
 * currently exposes. The factory is handed this ViewModel's CompositeDisposable, so its work is
 * dropped when onCleared clears it.
 */
package com.beltador.ezwash.ui.orders

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.CustomerOrders
import com.beltador.ezwash.data.models.Orders
import com.beltador.ezwash.data.paging.OrdersDataSourceFactory
import io.reactivex.disposables.CompositeDisposable

class OrdersViewModel(
    context: Context,
    private val prefStore: PrefStore
) : ViewModel() {
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val ordersDataSourceFactory: OrdersDataSourceFactory

    var loading: LiveData<Resource<CustomerOrders>>
    var listLiveData: LiveData<PagedList<Orders>>

    init {
        ordersDataSourceFactory = OrdersDataSourceFactory(disposable, context)
        loading = MutableLiveData()
        listLiveData = MutableLiveData()

        // Pages hold 20 orders and the first load also asks for 20; with placeholders off, the
        // list only grows as pages arrive.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .build()
        listLiveData =
            LivePagedListBuilder(ordersDataSourceFactory, config).build()

        // switchMap rewires loading to each new source's progress status, so after a refresh
        // observers do not keep watching the old source.
        loading = Transformations.switchMap(ordersDataSourceFactory.getOrderDataSourceInstance()) { dataSource ->
            dataSource.getProgressLiveDataStatus()
        }
    }


    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun retry() {
        ordersDataSourceFactory.mutableLiveData.value?.retry()
    }

    fun refresh() {
        // Invalidating the current source makes the paged list ask the factory for a new one,
        // which reloads the orders.
        ordersDataSourceFactory.getOrderDataSourceInstance().value?.invalidate()
    }

    fun logout() {
        prefStore.logout()
    }

}
