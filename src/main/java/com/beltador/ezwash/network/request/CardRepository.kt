/*
 * Wraps the card management and card payment endpoints, passing each argument straight through to
 * ApiInterface and returning its Single.
 */
package com.beltador.ezwash.network.request

import com.beltador.ezwash.data.models.AddCardResponse
import com.beltador.ezwash.data.models.AllCards
import com.beltador.ezwash.data.models.BaseResponse
import com.beltador.ezwash.network.ApiInterface

import io.reactivex.Single

class CardRepository(private val apiInterface: ApiInterface) {

    fun addCard(token: String?): Single<AddCardResponse> {
        return apiInterface.addCard(token)
    }

    fun getCards(token: String?): Single<AllCards> {
        return apiInterface.getCards(token)
    }

    /**
     * cardId is non-null here although the interface accepts null, so every delete request
     * includes card_id; the result is the AllCards type.
     */
    fun deleteCard(token: String?, cardId: String): Single<AllCards> {
        return apiInterface.deleteCard(token, cardId)
    }

    fun payWithNewCard(token: String?, orderId: String?): Single<AddCardResponse> {
        return apiInterface.payWithNewCard(token, orderId)
    }

    /**
     * Charges a saved card for an order; cardId is required, while a null token or orderId is
     * dropped from the form.
     */
    fun payWithExistingCard(token: String?, cardId: String, orderId: String?): Single<BaseResponse> {
        return apiInterface.payWithExistingCard(token, cardId, orderId)
    }

}
