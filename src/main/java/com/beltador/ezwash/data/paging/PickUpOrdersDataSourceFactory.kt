/*
 * Builds a new PickUpOrdersDataSource each time Paging asks for one, passing on the shared
 * CompositeDisposable and Context. It posts each instance to a LiveData so callers can reach the
 * current source's status and retry.
 */
package com.beltador.ezwash.data.paging

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.beltador.ezwash.data.models.OrderRequest

import io.reactivex.disposables.CompositeDisposable

class PickUpOrdersDataSourceFactory(
    private var compositeDisposable: CompositeDisposable,
    val context: Context
) :
    DataSource.Factory<Int, OrderRequest>() {
    /**
     * Holds the most recently created data source.
     */
    var mutableLiveData = MutableLiveData<PickUpOrdersDataSource>()

    override fun create(): PickUpOrdersDataSource {
        Log.d("initial loading", "initial loading::::::on create")
        val orderDataSource =
            PickUpOrdersDataSource(compositeDisposable, context)
        // postValue delivers on the main thread later, so observers get the new source after
        // create has returned.
        mutableLiveData.postValue(orderDataSource)
        return orderDataSource
    }

    fun getOrderDataSourceInstance(): MutableLiveData<PickUpOrdersDataSource> {
        return mutableLiveData
    }

}
