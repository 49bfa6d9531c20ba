/*
 * Holds the editable profile fields for an edit screen, seeded from the stored user, and submits
 * them through the profile repository. updateProfile checks the fields and connectivity, then
 * either uploads a picked image to Firebase Storage and sends the profile once its download URL is
 * known, or sends the profile at once. Progress, success and failure reach the UI through loading
 * and errorMessage. A successful response replaces the stored user in prefStore. Pending requests
 * live in a CompositeDisposable that is cleared in onCleared.
 */
package com.beltador.ezwash.ui.editprofile

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.storage.FirebaseStorage
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.Resource
import com.beltador.ezwash.data.UserLiveData
import com.beltador.ezwash.data.models.ProfileUpdate
import com.beltador.ezwash.network.request.ProfileRepository
import com.beltador.ezwash.utils.isOnline
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

class EditProfileViewModel(
    private val context: Context,
    private val prefStore: PrefStore,
    private val profileRepository: ProfileRepository
) :
    ViewModel() {

    /**
     * Built from prefStore the first time it is read.
     */
    val userLiveData by lazy { UserLiveData(prefStore) }
    /**
     * Set only by setImgUri; updateProfile tests whether it is initialized to decide if an image
     * upload comes first.
     */
    private lateinit var uri: Uri
    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val longitude = MutableLiveData<Double>()
    val latitude = MutableLiveData<Double>()


    val imgUrl = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val gender = MutableLiveData<String>()

    /**
     * Carries the update's state: loading, then success with the server message or an error
     * message.
     */
    val loading = MutableLiveData<Resource<ProfileUpdate>>()
    private val disposable = CompositeDisposable()
    private var token: String = ""


    init {
        // Read once here; the !! throws if prefStore holds no token, so this view model cannot be
        // created without one.
        token = prefStore.getToken()!!
        // Phone, address and picture URL fall back to empty strings, but name, email, gender and
        // coordinates may stay null; validateFields rejects a null gender or coordinate.
        name.value = prefStore.getUser()?.name?.capitalize()
        email.value = prefStore.getUser()?.email
        phone.value = prefStore.getUser()?.phone ?: ""
        address.value = prefStore.getUser()?.home_address?.address ?: ""

        latitude.value = prefStore.getUser()?.home_address?.latitude
        longitude.value = prefStore.getUser()?.home_address?.longitude

        imgUrl.value = prefStore.getUser()?.profile_picture ?: ""
        gender.value = prefStore.getUser()?.gender
    }


    fun updateProfile() {
        if (validateFields() && isOnline()) {

            loading.value = Resource.loading()

            // A picked image is uploaded first; the profile is sent once its URL is known
            if (this::uri.isInitialized) {
                uploadImage(uri)
            } else
                sendProfile()
        }
    }

        internal fun sendProfile() {
            // Coordinates are sent as strings; validateFields has already ruled out nulls, so
            // "null" is not sent from updateProfile. Name and email are not sent.
            disposable.add(profileRepository.updateProfile(
                address.value,
                phone.value,
                longitude.value.toString(),
                latitude.value.toString(),
                token,
                gender.value,
                imgUrl.value
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ProfileUpdate>() {
                    override fun onSuccess(response: ProfileUpdate) {
                        // Saves the returned customer so later reads from prefStore reflect the
                        // update.
                        prefStore.saveUser(response.data.customer)
                        loading.value = Resource.success(null, response.message)
                    }

                    override fun onError(e: Throwable) {
                        showError(e, loading, "EditActivity")
                    }
                }))


        }


        private fun uploadImage(uri: Uri) {
            val storage = FirebaseStorage.getInstance()
            val storageRef = storage.reference
            val photosRef = storageRef.child("photos")
            // The object is stored under "photos" and named after the URI's last path segment; the
            // !! throws if the URI has no path segment.
            val filepath = photosRef.child(uri.lastPathSegment!!)
            Log.e("path", filepath.path)
            filepath.putFile(uri).addOnSuccessListener {
                // The download URL is requested only after the upload succeeds. It replaces imgUrl
                // so that sendProfile sends the new picture. A failure at either step posts an
                // error and skips sendProfile.
                filepath.downloadUrl.addOnSuccessListener {
                    imgUrl.value = it.toString()
                    sendProfile()
                }.addOnFailureListener { exception ->
                    loading.value = Resource.error("Image Upload failed. Please try again "+filepath.path)
                    exception.printStackTrace()
                }
            }.addOnFailureListener { exception ->
                loading.value = Resource.error("Image Upload failed. Please try again "+filepath.path)
                exception.printStackTrace()
            }
        }


        private fun validateFields(): Boolean {

            if (phone.value.isNullOrBlank()) {
                errorMessage.value = "Phone number cannot be blank"
                return false
            }
            // A number passes if it has 11 characters, contains "+234", or has 14 characters. For
            // example, "08012345678" passes on length, "+2348012345678" passes, and "12345" is
            // rejected.
            if (phone.value?.length != 11 && !phone.value.toString().contains("+234")
                && phone.value?.length != 14
            ) {
                errorMessage.value = "Enter a valid Phone number"
                return false
            }
            if (gender.value.isNullOrEmpty()) {
                errorMessage.value = "Please select your gender"
                return false
            }
            if (address.value.isNullOrBlank()) {
                errorMessage.value = "Address field cannot be blank"
                return false
            }
            // Both coordinates must be set; an address typed without coordinates is rejected.
            if (longitude.value == null || latitude.value == null) {
                errorMessage.value = "Please choose a valid address"
                return false
            }
            return true
        }



        private fun isOnline(): Boolean {
            // Wraps the context's isOnline check so that being offline also sets an error message.
            return if (context.isOnline()) true
            else {
                errorMessage.value = " You do not have an Internet connection"
                false
            }
        }

        private fun showError(e: Throwable, loading: MutableLiveData<Resource<ProfileUpdate>>, classTag: String) {
            e.printStackTrace()
            Log.e(classTag, e.message.toString())
            var errMsg = "An error occurred. Please try again"
            // For HTTP errors, the error body is parsed as JSON and its "message" field is shown.
            // For example, a body of {"message":"Phone taken"} shows "Phone taken". If reading or
            // parsing fails, the generic message is posted instead. Other exceptions always get
            // the generic message.
            if (e is HttpException) {
                var err = ""
                try {
                    val body = e.response()?.errorBody()
                    err = body?.string() ?: ""
                    errMsg = JSONObject(err).getString("message")
                } catch (exception: Exception) {
                    loading.value = Resource.error(errMsg)
                    return
                }
                try {
                    Log.e(classTag, "Edit Error: $err", e)
                } catch (exception: Exception) {
                    loading.value = Resource.error(errMsg)
                    return
                }
            }
            loading.value = Resource.error(errMsg)
            return
        }


        // Stores the image to be uploaded on the next profile update
        fun setImgUri(contentUri: Uri) {
            uri = contentUri
        }

        override fun onCleared() {
            super.onCleared()
            // Disposes any pending update request so its callbacks no longer post to the LiveData
            // fields.
            disposable.clear()
        }
    }
