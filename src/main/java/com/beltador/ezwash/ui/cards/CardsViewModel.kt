/*
 * Drives the card screens: listing, adding and deleting saved cards, and paying an order with a
 * new or saved card. Each action sets its LiveData to loading and runs a repository call on the io
 * scheduler. It then writes the success on the main thread or hands the error to showError. List
 * and delete results go to cardLoading, and URLs from adding a card or paying with a new one go to
 * loading. Saved-card payments report on paymentLoading. Both payment calls read the order id
 * stored by setOrder, and all subscriptions share one CompositeDisposable that is cleared in
 * onCleared.
 */
package com.beltador.ezwash.ui.cards

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.models.AddCardResponse
import com.beltador.ezwash.data.models.AllCards
import com.beltador.ezwash.data.models.Cards
import com.beltador.ezwash.network.request.CardRepository
import com.beltador.ezwash.network.request.ProfileRepository
import com.beltador.ezwash.utils.showError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CardsViewModel(
    private val prefStore: PrefStore,
    private val cardRepository: CardRepository,
    private val profileRepository: ProfileRepository

) : ViewModel() {

    /**
     * Holds every subscription, including the profile fetch added from inside a payment callback,
     * so onCleared can cancel them all together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Order id as text, read by both payment calls; its value is null until setOrder runs.
     */
    private val orderId = MutableLiveData<String>()
    /**
     * Carries the URL string returned by addCard and by payWithNewCard, or their errors.
     */
    val loading = MutableLiveData<Resource<String>>()
    val paymentLoading = MutableLiveData<Resource<String>>()
    val cardLoading = MutableLiveData<Resource<List<Cards>>>()
    /**
     * Success text posted on paymentLoading once both the saved-card payment and the follow-up
     * profile refresh succeed; being a var, callers can replace it.
     */
    var message = "Payment is being processed"

    fun getCards() {
        cardLoading.value = Resource.loading()
        disposable.add(
            cardRepository.getCards(prefStore.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<AllCards>() {
                    override fun onSuccess(response: AllCards) {
                        cardLoading.value = Resource.success(response.data, null)
                        Log.e("RetrieveCards", response.data.toString())
                    }

                    override fun onError(e: Throwable) {
                        e.showError(cardLoading, "CardsActivity")
                    }
                })
        )
    }

    fun addCard() {
        loading.value = Resource.loading()
        disposable.add(
            cardRepository.addCard(prefStore.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<AddCardResponse>() {
                    override fun onSuccess(response: AddCardResponse) {
                        // The URL from the response becomes the success payload, with no message.
                        loading.value = Resource.success(response.data.url, null)
                        Log.e("CardServerResponse", response.data.url)
                    }

                    override fun onError(e: Throwable) {
                        e.showError(loading, "CardsActivity")
                    }
                })
        )
    }

    fun deleteCard(card_id: Int) {
        cardLoading.value = Resource.loading()
        disposable.add(
            cardRepository.deleteCard(prefStore.getToken(), card_id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<AllCards>() {
                    override fun onSuccess(response: AllCards) {
                        // The delete response carries a card list, so cardLoading is overwritten
                        // with that list together with the server's message.
                        cardLoading.value = Resource.success(response.data, response.message)
                    }

                    override fun onError(e: Throwable) {
                        e.showError(cardLoading, "CardsActivity")
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the pending calls but leaves the container usable, unlike dispose.
        disposable.clear()
    }

    fun payWithNewCard() {
        loading.value = Resource.loading()
        disposable.add(
            cardRepository.payWithNewCard(prefStore.getToken(), orderId.value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<AddCardResponse>() {
                    override fun onSuccess(response: AddCardResponse) {
                        loading.value = Resource.success(response.data.url, null)
                    }

                    override fun onError(e: Throwable) {
                        e.showError(loading, "CardsActivity")
                    }
                })
        )
    }

    fun setOrder(orderId: Int?) {
        // Kotlin's toString on a nullable Int turns a null id into the text "null" rather than a
        // null value.
        this.orderId.value = orderId.toString()
    }

    /**
     * Starts a two-step flow: the payment first, then a profile refresh, and only after both does
     * paymentLoading report success.
     */
    fun payWithExistingCard(cardId: Int) {
        paymentLoading.value = Resource.loading()
        disposable.add(processPayment(cardId))

    }

    /**
     * Fetches the profile and saves it to prefStore, then posts success carrying message; if this
     * fetch fails, paymentLoading gets an error from showError instead.
     */
    private fun checkDiscount(): Disposable {
        return profileRepository.getProfile(prefStore.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                prefStore.saveUser(it.data)
                paymentLoading.value = Resource.success(null, message)
                Log.d("users:::", "Discount: ${it.data.user_discount?.discount_earned}")
            }, {
                it.showError(paymentLoading, "CardsActivity")
            })
    }

    /**
     * A response with status false becomes an error carrying the server's message, and only a true
     * status goes on to checkDiscount, whose subscription joins the same composite.
     */
    private fun processPayment(cardId: Int): Disposable {
        return cardRepository.payWithExistingCard(
            prefStore.getToken(),
            cardId.toString(),
            orderId.value
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!it.status) {
                    paymentLoading.value = Resource.error(it.message, null)
                } else {
                    disposable.add(checkDiscount())

                }
            }, {
                it.showError(paymentLoading, "CardsActivity")
            })
    }


    fun logout() {
        prefStore.logout()
    }
}
