/*
 * Declares the customer-side HTTP endpoints as a Retrofit interface; RetrofitClient builds the
 * live implementation, and the repository classes each forward one method call per operation.
 * Every method adds the same static channel header and returns an RxJava Single that emits the
 * parsed response body once, or fails with an error, including on a non-2xx status. Most calls
 * carry the session token, as a form field, a query parameter or inside a posted body object. Form
 * endpoints send url-encoded fields, while the two confirm calls post a JSON body built by Gson.
 */
package com.beltador.ezwash.network

import com.beltador.ezwash.data.models.AddCardResponse
import com.beltador.ezwash.data.models.AllCards
import com.beltador.ezwash.data.models.BaseResponse
import com.beltador.ezwash.data.models.CustomerOrders
import com.beltador.ezwash.data.models.DeliveryData
import com.beltador.ezwash.data.models.DeliveryEstimate
import com.beltador.ezwash.data.models.DeliveryResult
import com.beltador.ezwash.data.models.ForgotResponse
import com.beltador.ezwash.data.models.LocationResponse
import com.beltador.ezwash.data.models.LoginResponse
import com.beltador.ezwash.data.models.OrderResponse
import com.beltador.ezwash.data.models.PicKUpEstimate
import com.beltador.ezwash.data.models.PickUpData
import com.beltador.ezwash.data.models.PickUpResult
import com.beltador.ezwash.data.models.ProfileData
import com.beltador.ezwash.data.models.ProfileUpdate
import com.beltador.ezwash.data.models.SingleOrderResponse
import com.beltador.ezwash.data.models.TrackResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative and are appended to the base URL after its trailing slash; no request is sent
 * until a returned Single is subscribed.
 */
interface ApiInterface {
    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("login")
    fun login(@Field("email") email: String,
              @Field("password") password: String): Single<LoginResponse>

    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("forgot-password")
    fun resetPassword(@Field("email") email: String): Single<ForgotResponse>

    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("request-setup")
    fun setUpAccount(@Field("email") email: String?): Single<BaseResponse>

    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("save-player-id")
    fun sendPlayerId(@Field("token") token: String?, @Field("player_id") playerId: String?): Single<BaseResponse>

    @Headers("channel: customer_app")
    @GET("all-locations")
    fun fetchLocations(@Query("token") token: String?): Single<LocationResponse>

    /**
     * Registration returns the same LoginResponse type as login; longitude comes before latitude,
     * and since both are Double a swapped caller would still compile.
     */
    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("register")
    fun createUser(
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("phone") phone: String?,
        @Field("address") address: String?,
        @Field("longitude") longitude: Double?,
        @Field("latitude") latitude: Double?,
    ): Single<LoginResponse>

    /**
     * Unlike createUser and the estimate calls, coordinates here are Strings, so callers format
     * them; profile_picture is a plain form string, not a multipart file.
     */
    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("update-profile")
    fun updateProfile(
        @Field("home_address") homeAddress: String?,
        @Field("phone") phone: String?,
        @Field("longitude") longitude: String?,
        @Field("latitude") latitude: String?,
        @Field("token") token: String?,
        @Field("gender") gender: String?,
        @Field("profile_picture") profile_pic: String?
    ): Single<ProfileUpdate>

    @Headers("channel: customer_app")
    @GET("view-profile")
    fun getProfile(
        @Query("token") token: String?
    ): Single<ProfileData>

    /**
     * A null page is left out of the URL.
     */
    @Headers("channel: customer_app")
    @GET("all-orders")
    fun getOrders(
        @Query("token") token: String?,
        @Query("page") page: Int?
    ): Single<CustomerOrders>

    /**
     * Latitude comes before longitude here, and date_time before note and token, which is the
     * reverse of the trailing order in getPickUpFee; callers must follow each signature exactly.
     */
    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("get-delivery-estimate")
    fun getEstimate(
        @Field("name") name: String?,
        @Field("phone") phone: String?,
        @Field("address") address: String?,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?,
        @Field("store_location") storeLocation: Int?,
        @Field("order_id") orderId: Int?,
        @Field("date_time") dateTime: String?,
        @Field("note") note: String?,
        @Field("token") token: String?
    ): Single<DeliveryEstimate>

    /**
     * The Int named orderId is sent under the key order_request_id, the same key cancelRequest
     * uses for its String id.
     */
    @Headers("channel: customer_app")
    @GET("track-order-request")
    fun getLocationData(
        @Query("order_request_id") orderId: Int?, @Query("token") token: String?
    ): Single<TrackResponse>

    @Headers("channel: customer_app")
    @GET("all-cards")
    fun getCards(
        @Query("token") token: String?
    ): Single<AllCards>

    /**
     * This returns AllCards, the same type as getCards, not a plain BaseResponse.
     */
    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("delete-card")
    fun deleteCard(
        @Field("token") token: String?, @Field("card_id") cardId: String?
    ): Single<AllCards>

    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("get-pickup-estimate")
    fun getPickUpFee(
        @Field("name") name: String?,
        @Field("phone") phone: String?,
        @Field("address") address: String?,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?,
        @Field("store_location") locationId: Int?,
        @Field("note") note: String?,
        @Field("token") token: String?,
        @Field("date_time") dateTime: String?
    ): Single<PicKUpEstimate>

    @Headers("channel: customer_app")
    @POST("confirm-pickup")
    fun confirmPickUp(
        @Body postData: PickUpData
    ): Single<PickUpResult>

    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("add-card")
    fun addCard(
        @Field("token") token: String?
    ): Single<AddCardResponse>

    @Headers("channel: customer_app")
    @GET("get-pickups-and-deliveries")
    fun getPickupOrders(
        @Query("token") token: String?,
        @Query("page") page: Int?
    ): Single<OrderResponse>

    /**
     * Returns AddCardResponse, like addCard, while paying with a saved card returns only
     * BaseResponse.
     */
    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("new-card-pay")
    fun payWithNewCard(
        @Field("token") token: String?,
        @Field("order_id") orderId: String?
    ): Single<AddCardResponse>

    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("card-payment")
    fun payWithExistingCard(
        @Field("token") token: String?,
        @Field("card_id") cardId: String?,
        @Field("order_id") orderId: String?
    ): Single<BaseResponse>

    /**
     * Returns PickUpResult, the same type as confirmPickUp.
     */
    @Headers("channel: customer_app")
    @FormUrlEncoded
    @POST("cancel-order-request")
    fun cancelRequest(
        @Field("order_request_id") requestId: String?,
        @Field("token") token: String?
    ): Single<PickUpResult>

    /**
     * Like confirmPickUp, this posts a Gson-serialized JSON body; DeliveryRepository only passes a
     * non-null DeliveryData.
     */
    @Headers("channel: customer_app")
    @POST("confirm-delivery")
    fun confirmDelivery(
        @Body deliveryData: DeliveryData?
    ): Single<DeliveryResult>

    /**
     * order_id goes in the query string here, while the payment calls send it as a form field.
     */
    @Headers("channel: customer_app")
    @GET("view-order")
    fun getSingleOrder(
        @Query("token") token: String?,
        @Query("order_id") orderId: String?
    ): Single<SingleOrderResponse>

}
