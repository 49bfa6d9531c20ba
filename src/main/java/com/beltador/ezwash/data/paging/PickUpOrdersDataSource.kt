/*
 * Pages the user's pickup order requests from the repository for the Paging library, using server
 * page numbers as keys. loadInitial fetches page 1 and derives the next key from the response
 * metadata, and loadAfter then fetches the page held in nextPage. Each load posts a loading,
 * success or error Resource to ordersResult, which callers read through getProgressLiveDataStatus.
 * A failed load is kept as a Completable so that retry() can run it again with the same params and
 * callback. Every subscription goes into the caller's CompositeDisposable, so clearing that
 * container cancels pending loads.
 */
package com.beltador.ezwash.data.paging

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.OrderData
import com.beltador.ezwash.data.models.OrderRequest
import com.beltador.ezwash.network.request.PickupRequestRepository

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import org.koin.core.KoinComponent
import org.koin.core.inject

import retrofit2.HttpException

class PickUpOrdersDataSource(
    private var compositeDisposable: CompositeDisposable,
    val context: Context
) :
    PageKeyedDataSource<Int, OrderRequest>(), KoinComponent {
    /**
     * Page number the next loadAfter will request. It becomes null once loadInitial sees that the
     * first page is also the last.
     */
    var nextPage: Int? = null
    private var page = 1
    /**
     * Load state shared with the UI. postValue is used so it can be updated from whatever thread
     * the repository calls back on.
     */
    private val ordersResult = MutableLiveData<Resource<OrderData>>()
    /**
     * Last failed load wrapped as a Completable. It is null until a load fails.
     */
    private var retryCompletable: Completable? = null
    /**
     * Built on first use, so the stored token is only read when a load actually runs.
     */
    private val prefStore: PrefStore by lazy {
        PrefStore(context)
    }

    /**
     * Resolved through Koin because the class is a KoinComponent, not passed in through the
     * constructor.
     */
    private val pickUpRequestRepository: PickupRequestRepository by inject()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, OrderRequest>
    ) {
        Log.d(javaClass.simpleName, "load_initial")
        //update the state to loading
        ordersResult.postValue(Resource.loading())
        compositeDisposable.add(
            pickUpRequestRepository.getPickUpOrderRequests(
                token = prefStore.getToken(),
                page = 1
            ).subscribe(
                { result ->
                    //update the state to display the result
                    ordersResult.postValue(Resource.success(result.data, null))
                    // With current_page 1 and total_pages 3 this gives 2. If the two are equal, as
                    // with a single page, it gives null and Paging asks for no more pages.
                    nextPage = if (result.data.metadata.current_page == result.data.metadata.total_pages) null else result.data.metadata.current_page + 1
                    // The previous key is null, so Paging never calls loadBefore for this source.
                    callback.onResult(
                        result.data.order_requests, null,
                        nextPage
                    )

                },
                { throwable ->
                    throwable.printStackTrace()
                    // Keeps this same call, with its params and callback, so that retry() repeats
                    // the initial load.
                    setRetry(Action { loadInitial(params, callback) })
                    var errorMessage = "An error occurred. Please try again"
                    if (throwable is HttpException) {
                        try {
                            // The error body is read as JSON with a message field. If reading or
                            // parsing fails, the catch posts the default text instead.
                            val responseBody = throwable.response()?.errorBody()
                            val response = responseBody?.string()
                            if (response != null) {
                                errorMessage = JSONObject(response).getString("message")
                                Log.e("OrderHistoryViewModel", "Error: $response", throwable)
                            }
                            ordersResult.postValue(Resource.error(errorMessage))

                        } catch (e: Exception) {
                            ordersResult.postValue(Resource.error(errorMessage))

                        }
                    } else {
                        // Errors other than HTTP errors, such as network failures, get the generic
                        // text.
                        ordersResult.postValue(Resource.error("An error occurred. Please try again"))
                    }
                }
            )
        )

    }

    /**
     * Left empty because only forward paging is used.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OrderRequest>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OrderRequest>
    ) {
        Log.d(javaClass.simpleName, "load_after")
        //update the state
        ordersResult.postValue(Resource.loading())
        // The request page comes from nextPage, not params.key, and nextPage moves up by one after
        // each success.
        compositeDisposable.add(
            pickUpRequestRepository.getPickUpOrderRequests(
                token = prefStore.getToken(),
                page = nextPage
            ).subscribe(
                { result ->
                    nextPage = if (nextPage != null) nextPage!! + 1 else null
                    //update the state to display the result
                    ordersResult.postValue(Resource.success(result.data, null))
                    // With total_pages 3, key 2 yields 3, while key 3 yields null and ends paging.
                    val adjacentKey = if (params.key != result.data.metadata.total_pages) {
                        params.key + 1
                    } else {
                        null
                    }
                    callback.onResult(result.data.order_requests, adjacentKey)

                },
                { throwable ->
                    throwable.printStackTrace()
                    // Stores this append so that retry() reloads the same key into the same
                    // callback.
                    setRetry(Action { loadAfter(params, callback) })
                    var errorMessage = "An error occurred. Please try again"
                    if (throwable is HttpException) {
                        try {
                            val responseBody = throwable.response()?.errorBody()
                            val response = responseBody?.string()
                            if (response != null) {
                                errorMessage = JSONObject(response).getString("message")
                                Log.e("PickupDataSource", "Error: $response", throwable)
                            }
                            ordersResult.postValue(Resource.error(errorMessage))

                        } catch (e: Exception) {
                            ordersResult.postValue(Resource.error(errorMessage))

                        }
                    } else {
                        ordersResult.postValue(Resource.error("An error occurred. Please try again"))
                    }
                }
            )
        )
    }

    /**
     * Returns the live instance itself, so observers see every later load state.
     */
    fun getProgressLiveDataStatus(): MutableLiveData<Resource<OrderData>> {
        return ordersResult
    }

    /**
     * Does nothing until some load has failed. Otherwise it reruns that load, subscribing on the
     * io scheduler and observing on the main thread.
     */
    fun retry() {
        if (retryCompletable != null) {
            compositeDisposable.add(
                retryCompletable!!
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
        }
    }

    /**
     * A null action clears any pending retry.
     */
    private fun setRetry(action: Action?) {
        retryCompletable = if (action == null) null else Completable.fromAction(action)
    }

}
