/*
 * Collects a delivery form, checks it, asks the repository for a fee estimate and then confirms
 * the delivery. getDeliveryEstimate validates the fields, resolves the store id from the stored
 * locations, builds dateTime and calls getDeliveryFee. getDeliveryFee publishes the fee and result
 * into LiveData and keeps the request id. requestDelivery sends that request id back, so it
 * depends on an earlier successful estimate. Both network calls run on the io scheduler, report on
 * the main thread and are held in one CompositeDisposable that onCleared clears.
 */
package com.beltador.ezwash.ui.delivery

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.DeliveryData
import com.beltador.ezwash.data.models.DeliveryEstimate
import com.beltador.ezwash.data.models.DeliveryResult
import com.beltador.ezwash.network.request.DeliveryRepository
import com.beltador.ezwash.utils.getDateTime
import com.beltador.ezwash.utils.showError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale

class DeliveryViewModel constructor(
    private val deliveryRepository: DeliveryRepository,
    private val prefStore: PrefStore
) : ViewModel() {

    val name = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val date = MutableLiveData<String>()
    val note = MutableLiveData<String>()
    /**
     * Written only by getDeliveryEstimate: "date time" when scheduled, otherwise the current
     * moment formatted by getDateTime.
     */
    var dateTime: String? = null

    val errorMessage = MutableLiveData<String>()
    val deliveryResult = MutableLiveData<Resource<Int>>()
    val confirmDeliveryResult = MutableLiveData<Resource<String>>()

    val locationId = MutableLiveData<Int>()
    val deliveryFee = MutableLiveData<String>()
    val requestId = MutableLiveData<Int>()

    /**
     * Set by onSelectLocation in lowercase; every comparison against it ignores case.
     */
    var location: String = ""
    var time: String = ""
    /**
     * When true, validateFields also requires time and date, and dateTime is built from them
     * instead of the current time.
     */
    var scheduled = false

    val latitude = MutableLiveData<Double>()
    val longitude = MutableLiveData<Double>()
    private val disposable = CompositeDisposable()

    /**
     * Prefills the address and coordinates from the stored user's home address; with no stored
     * user or address they stay null.
     */
    init {
        address.value = prefStore.getUser()?.home_address?.address
        latitude.value = prefStore.getUser()?.home_address?.latitude
        longitude.value = prefStore.getUser()?.home_address?.longitude
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so errorMessage carries one
     * message at a time. For example, with both name and phone blank, only the name message is
     * shown.
     */
    private fun validateFields(): Boolean {
        if (name.value.isNullOrBlank()) {
            errorMessage.value = "Name field is required"
            return false
        }

        if (phoneNumber.value.isNullOrBlank()) {
            errorMessage.value = "Phone number field is required"
            return false
        }

        // A number must have 11 or 14 characters
        if (phoneNumber.value?.length != 11 && phoneNumber.value?.length != 14) {
            // Reached when the number's length is neither 11 nor 14, with or without +234.
            errorMessage.value = "Please enter a valid phone number"
            return false
        }

        if (address.value.isNullOrBlank()) {
            errorMessage.value = "Address field is required"
            return false
        }

        // Matches the spinner's placeholder even after onSelectLocation lowercases it to "select
        // location".
        if (location.equals("Select Location", true)) {
            errorMessage.value = "Please choose a store location"
            return false
        }

        // Time and date are required only for a scheduled delivery.
        if (scheduled) {
            if (time.isEmpty()) {
                errorMessage.value = "Please choose a time for Delivery"
                return false
            }

            if (date.value.isNullOrBlank()) {
                errorMessage.value = "Please enter a Delivery date"
                return false
            }
        }
        return true
    }

    fun getDeliveryEstimate(orderId: Int) {
        if (validateFields()) {
            deliveryResult.value = Resource.loading()

            // Each matching store overwrites locationId, so the last match wins; with no match the
            // previous value, possibly null, is kept.
            for (storeLocation in prefStore.getLocations())
                if (storeLocation.name.equals(location, true))
                    locationId.value = storeLocation.id

            // For example, date "D" and time "T" give "D T".
            dateTime = if (scheduled) "${date.value} $time" else Date().getDateTime()

            // deliveryResult stays in the loading state until the estimate observer reports
            // success or failure.
            getDeliveryFee(orderId)
        }
    }

    private fun getDeliveryFee(orderId: Int) {

        disposable.add(
            deliveryRepository.getEstimate(
                name.value,
                phoneNumber.value,
                address.value,
                latitude.value,
                longitude.value,
                locationId.value,
                orderId,
                dateTime,
                note.value,
                prefStore.getToken()
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<DeliveryEstimate>() {
                    override fun onSuccess(deliveryEstimate: DeliveryEstimate) {
                        // Kept for requestDelivery, which confirms this temporary request.
                        requestId.value = deliveryEstimate.data.temp_delivery_request_id
                        // The fee text is the amount prefixed with "N"; the Resource carries the
                        // raw amount.
                        deliveryFee.value = "N" + deliveryEstimate.data.amount
                        deliveryResult.value = Resource.success(
                            deliveryEstimate.data.amount,
                            deliveryEstimate.message
                        )
                    }

                    override fun onError(e: Throwable) {
                        // Failures go to showError with deliveryResult and the "Delivery" label.
                        e.showError(deliveryResult, "Delivery")
                    }
                })
        )
    }

    fun setPickup(isScheduled: Boolean) {
        this.scheduled = isScheduled
    }

    fun onSelectLocation(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // Only the last item in the adapter gets this text colour. A selection restored before
        // the spinner has a row view comes without a view.
        if (pos == parent.adapter.count - 1) (view as TextView?)?.setTextColor(Color.parseColor("#A4BDD2"))
        // A fixed locale keeps the lowercased text the same on any device locale, so the name
        // matching in getDeliveryEstimate behaves consistently.
        location = parent.selectedItem.toString().lowercase(Locale.ENGLISH)
    }

    fun requestDelivery() {
        // Loading is published before the call, so observers can react before any response
        // arrives.
        confirmDeliveryResult.value = Resource.loading()
        disposable.add(
            deliveryRepository.confirmDelivery(
                DeliveryData(
                    true,
                    requestId.value,
                    prefStore.getToken()
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<DeliveryResult>() {
                    override fun onSuccess(result: DeliveryResult) {
                        // A successful confirmation carries no data, only the server message.
                        confirmDeliveryResult.value =
                            Resource.success(null, result.message)
                    }

                    override fun onError(e: Throwable) {
                        e.showError(confirmDeliveryResult, "PickUp")
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending subscriptions so their callbacks do not write LiveData after the
        // ViewModel is cleared.
        disposable.clear()
    }
}
