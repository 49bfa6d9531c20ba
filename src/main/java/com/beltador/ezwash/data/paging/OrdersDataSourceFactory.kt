/*
 * Builds an OrdersDataSource for the Paging library each time one is requested. Every source
 * shares the factory's CompositeDisposable and Context, and each new source is published through a
 * LiveData so holders of the factory can reach the latest one.
 */
package com.beltador.ezwash.data.paging

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.beltador.ezwash.data.models.Orders

import io.reactivex.disposables.CompositeDisposable

class OrdersDataSourceFactory (
    private var compositeDisposable: CompositeDisposable,
    val context: Context
) : DataSource.Factory<Int, Orders>() {
    var mutableLiveData: MutableLiveData<OrdersDataSource>
    override fun create(): OrdersDataSource {
        Log.d("initial loading","initial loading::::::on create")


        val ordersDataSource = OrdersDataSource(compositeDisposable, context)
        // postValue delivers the value asynchronously, so observers may receive the source only
        // after create has returned it.
        mutableLiveData.postValue(ordersDataSource)
        return ordersDataSource
    }

    fun getOrderDataSourceInstance(): MutableLiveData<OrdersDataSource> {
        return mutableLiveData
    }

    init {
        mutableLiveData = MutableLiveData()
    }
}
