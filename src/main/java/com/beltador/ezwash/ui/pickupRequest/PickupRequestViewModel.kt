/*
 * Holds the state of a pickup request form and sends it to the server in two steps. The form
 * fields start from the stored user's details and are then changed by the screen through the
 * public LiveData and vars. createPickUpRequest checks the fields, resolves the store id and
 * pickup time, and asks the repository for a fee estimate; the result arrives in loading. Only
 * after that estimate succeeds does requestPickUp have the temporary request id it confirms, and
 * it reports through pickUpLoading. Both calls run on the io scheduler, deliver on the main
 * thread, and are tracked in one CompositeDisposable.
 */
package com.beltador.ezwash.ui.pickupRequest

import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.PicKUpEstimate
import com.beltador.ezwash.data.models.PickUpResult
import com.beltador.ezwash.network.request.PickupRequestRepository
import com.beltador.ezwash.utils.getDateTime
import com.beltador.ezwash.utils.showError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale

class PickupRequestViewModel(
    private val pickupRequestRepository: PickupRequestRepository,
    private val prefStore: PrefStore
) : ViewModel() {
    val name = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val date = MutableLiveData<String>()
    val note = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Resource<Int>>()
    val pickUpLoading = MutableLiveData<Resource<String>>()
    val longitude = MutableLiveData<Double>()
    val latitude = MutableLiveData<Double>()
    /**
     * Set only by a successful fee estimate and read by requestPickUp, so a confirmation sent
     * before an estimate passes a null id.
     */
    val tempRequest = MutableLiveData<Int>()
    val tempOrderNo = MutableLiveData<String>()
    val pickUpFee = MutableLiveData<String>()
    val timeString = MutableLiveData<String>()
    /**
     * Stays at its last value, or null, when no stored location name matches the current
     * selection.
     */
    private val locationId = MutableLiveData<Int>()
    var time: String = ""
    private val disposable = CompositeDisposable()
    var location: String = ""
    var scheduled: Boolean = false
    var dateTime: String? = null

    /**
     * Pre-fills the form from the stored user. With no stored user or home address, the fields
     * stay null, and validateFields rejects the form until the screen sets name, phone, address
     * and coordinates.
     */
    init {
        val user = prefStore.getUser()
        address.value = user?.home_address?.address
        latitude.value = user?.home_address?.latitude
        longitude.value = user?.home_address?.longitude
        name.value = user?.name
        phoneNumber.value = user?.phone
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so errorMessage only ever
     * holds one message. Date and time are required only for scheduled pickups.
     */
    private fun validateFields(): Boolean {
        if (name.value.isNullOrBlank()) {
            errorMessage.value = "Name field is required"
            return false
        }
        // Accepts an 11-digit local number, a number containing +234, or a 14-character number
        if (phoneNumber.value.isNullOrBlank()) {
            errorMessage.value = "Phone number field is required"
            return false
        } else if (phoneNumber.value.toString().length != 11
            && !phoneNumber.value.toString().contains("+234")
            && !(phoneNumber.value.toString().length == 14)
        ) {
            errorMessage.value = "Enter a valid Phone number"
            return false
        }
        if (address.value.isNullOrBlank()) {
            errorMessage.value = "Address field is required"
            return false
        }
        // An address typed as text is not enough; both coordinates must have been set as well.
        if (latitude.value == null || longitude.value == null) {
            errorMessage.value = "Please enter a valid address"
            return false
        }
        if (location.equals("Select Location", true)) {
            errorMessage.value = "Please choose a store location"
            return false
        }
        if (scheduled) {
            if (date.value.isNullOrBlank()) {
                errorMessage.value = "Please enter a pickup date"
                return false
            }
            if (time.isEmpty()) {
                errorMessage.value = "Please choose a time for pickup"
                return false
            }
        }

        return true
    }

    fun onSelectLocation(
        parent: AdapterView<*>,
        view: View?,
        pos: Int,
        id: Long
    ) {
        if (view != null) {
            val spinnerAdapter = parent.adapter
            // The last spinner entry is the placeholder, shown in a muted color
            if (pos == spinnerAdapter.count - 1) {
                (view as TextView).setTextColor(Color.parseColor("#A4BDD2"))
            }
            // Stored in lowercase, so the later comparisons against "Select Location" and the
            // stored location names ignore case.
            location = parent.selectedItem.toString().lowercase(Locale.ENGLISH)
        }
    }

    fun setPickup(isScheduled: Boolean) {
        scheduled = isScheduled
    }

    /**
     * Nothing is sent and loading is not touched when validation fails; the reason is left in
     * errorMessage instead.
     */
    fun createPickUpRequest() {
        if (validateFields()) {
            loading.value = Resource.loading()
            // Every entry is checked without breaking out of the loop, so if two store names
            // match, the id of the last one wins.
            for (storeLocation in prefStore.getLocations()) {
                if (storeLocation.name.equals(location, true)) {
                    locationId.value = storeLocation.id
                }
            }
            // A scheduled pickup joins the entered date and time with one space, for example "D"
            // and "10:00" give "D 10:00". Otherwise the current moment is formatted by
            // getDateTime.
            dateTime = if (scheduled) "${date.value} $time" else {
                Date().getDateTime()
            }
            fetchPickUpFee()
        }
    }

    private fun fetchPickUpFee() {
        disposable.add(
            pickupRequestRepository.getPickUpFee(
                name.value,
                phoneNumber.value,
                address.value,
                latitude.value,
                longitude.value,
                locationId.value,
                note.value,
                prefStore.getToken(),
                dateTime
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PicKUpEstimate>() {
                    override fun onSuccess(response: PicKUpEstimate) {
                        // A reply whose status is false is reported as an error carrying the
                        // server's message, not as a success.
                        if (response.status) {
                            tempRequest.value = response.data.temp_pickup_request_id
                            // For a temporary id of 57 this gives "EZW57", and an amount of 1500
                            // gives a fee of "N1500".
                            tempOrderNo.value = "EZW${response.data.temp_pickup_request_id}"
                            pickUpFee.value = "N${response.data.amount}"
                            timeString.value = "${date.value} at $time"
                            loading.value =
                                Resource.success(response.data.amount, response.message)
                        } else {
                            loading.value = Resource.error(response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network and parsing failures are passed to showError, which reports them
                        // through the same loading LiveData.
                        e.showError(loading, "PickUp")
                    }
                })
        )
    }

    /**
     * Must follow a successful createPickUpRequest, because it confirms the temporary request id
     * stored there.
     */
    fun requestPickUp() {
        this.pickUpLoading.value = Resource.loading()
        disposable.add(
            pickupRequestRepository.confirmPickUp(
                true,
                tempRequest.value,
                prefStore.getToken()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<PickUpResult>() {
                    override fun onSuccess(response: PickUpResult) {
                        pickUpLoading.value = Resource.success(null, response.message)
                    }

                    override fun onError(e: Throwable) {
                        e.showError(pickUpLoading, "PickUp")
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any requests still running, so their callbacks cannot write to
        // LiveData after the ViewModel is gone.
        disposable.clear()
    }
}
