/*
 * Loads customer orders page by page for the Paging library, using page numbers as keys.
 * loadInitial requests page 1 and loadAfter requests the page held in nextPage. Each request is
 * added to the shared CompositeDisposable, and its loading, success or error state is posted to
 * the LiveData returned by getProgressLiveDataStatus. A failed load is stored through setRetry, so
 * retry() can run the same request again. Loading backward does nothing.
 */
package com.beltador.ezwash.data.paging

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.CustomerOrders
import com.beltador.ezwash.data.models.Orders
import com.beltador.ezwash.network.request.OrderRepository

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import retrofit2.HttpException

import org.koin.core.KoinComponent
import org.koin.core.inject

class OrdersDataSource(
    var compositeDisposable: CompositeDisposable,
    val context: Context
) : PageKeyedDataSource<Int, Orders>(), KoinComponent {
    private val loading = MutableLiveData<Resource<CustomerOrders>>()
    /**
     * Set only when a load fails, to a Completable that repeats that load.
     */
    private var retryCompletable: Completable? = null
    private val prefStore: PrefStore by lazy {
        PrefStore(context)
    }
    private val orderRepository : OrderRepository by inject()
    private var page = 1
    /**
     * Page number to request next. It is null when loadInitial finds there is no page after the
     * first.
     */
    var nextPage : Int? = null
    fun getProgressLiveDataStatus(): MutableLiveData<Resource<CustomerOrders>> {
        return loading
    }


    private fun setRetry(action: Action?) {
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Orders>
    ) {

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Orders>
    ) {
        // postValue is used so the status can be published from whatever thread the subscription
        // callbacks run on.
        Log.d(this::class.java.simpleName,"load_initial")
        loading.postValue(Resource.loading())
        compositeDisposable.add(
            orderRepository.getOrders(prefStore.getToken(),1).subscribe({ res ->
                loading.postValue(Resource.success(res, null))
                // For example, with current_page 1 and total_pages 3, nextPage becomes 2. With
                // total_pages 1 it is null, and that null key tells the Paging library to make no
                // loadAfter call.
                nextPage = if(res.data.metadata.current_page == res.data.metadata.total_pages){
                    null
                }else{
                    res.data.metadata.current_page + 1
                }
                callback.onResult(res.data.orders, null, nextPage)
            }, {
                it.printStackTrace()
                // The action captures the same params and callback, so a retry asks for the same
                // page and delivers it to the same callback.
                setRetry(Action { loadInitial(params, callback)})
                if (it is HttpException) {
                    var error = "An error occurred. Please try again"
                    try {
                        val body = it.response()?.errorBody()?.string()
                        // A missing or non-JSON body, or a body without a "message" key, throws
                        // into the catch. The catch then posts the default error text.
                        val obj = JSONObject(body)
                        error = obj.getString("message")
                        Log.e("OrderHistoryViewModel", "Error: $body", it)
                        loading.postValue(Resource.error(error))
                    }catch (e : Exception){
                        loading.postValue(Resource.error(error))
                    }
                }else {
                    loading.postValue(Resource.error("An error occurred. Please try again"))
                }

            })
        )
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Orders>
    ) {
        Log.d(this::class.java.simpleName,"load_after")
        loading.postValue(Resource.loading())
        compositeDisposable.add(
            orderRepository.getOrders(prefStore.getToken(),nextPage).subscribe({ res ->
                nextPage = nextPage?.plus(1)
                loading.postValue(Resource.success(res, null))
                // The next key comes from params.key, not from nextPage. For example, key 2 with
                // total_pages 3 gives 3, and key 3 gives null, which ends paging.
                callback.onResult(res.data.orders,if(params.key == res.data.metadata.total_pages)null else params.key + 1)
            }, {
                it.printStackTrace()
                setRetry(Action { loadAfter(params, callback)})
                if (it is HttpException) {
                    var error = "An error occurred. Please try again"
                    try {
                        val body = it.response()?.errorBody()?.string()
                        val obj = JSONObject(body)
                        error = obj.getString("message")
                        Log.e("OrderHistoryViewModel", "Error: $body", it)
                        loading.postValue(Resource.error(error))
                    }catch (e : Exception){
                        loading.postValue(Resource.error(error))
                    }
                }else {
                    loading.postValue(Resource.error("An error occurred. Please try again"))
                }

            })
        )
    }

    fun retry() {
        if (retryCompletable != null) {
            // The stored action runs on the io scheduler and its result is observed on the main
            // thread. The action posts its status through postValue.
            compositeDisposable.add(retryCompletable!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe())
        }
    }




}
