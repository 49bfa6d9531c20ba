/*
 * Extension helpers for views, contexts, strings, dates and errors. getParentActivity walks the
 * context chain and is what the binding adapters rely on. The dialog helpers build three styles of
 * alert. The date helpers parse text and give it back unchanged when parsing fails. showError
 * turns any Throwable into an error Resource on the LiveData the caller passes in, so screens see
 * failures in the same stream as results.
 */
package com.beltador.ezwash.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.net.ConnectivityManager
import android.util.Log
import android.util.Patterns
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.beltador.ezwash.data.Resource

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.jetbrains.anko.alert
import org.json.JSONObject

import retrofit2.HttpException

fun String?.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun Context.isOnline(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val nwInfo = cm.activeNetworkInfo
    // A network that is still connecting counts as online.
    if (nwInfo != null && nwInfo.isConnectedOrConnecting) {
        return true
    } else {
        return false
    }
}

fun View.getParentActivity(): AppCompatActivity? {
    var context = this.context
    // Unwraps wrappers through baseContext until an AppCompatActivity appears. It returns null
    // once the chain reaches a context that is not a ContextWrapper.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}


/**
 * logout is crossinline because it runs inside the onPositive callback, a separate lambda, where a
 * non-local return is not allowed.
 */
inline fun Context.makeLogoutDialog(crossinline logout: () -> Unit) {
    MaterialDialog.Builder(this)
        .title("Are you sure you want to logout? ")
        .contentColor(Color.BLACK)
        .positiveText("Yes")
        .negativeText("Cancel")
        .onPositive { _, _ ->
            logout.invoke()
        }
        .onNegative { dialog, _ ->
            dialog.dismiss()
        }
        .show()
}

fun Context.showMaterialDialog(message: String) {
    // The dialog can't be cancelled, so only the Okay button closes it.
    MaterialAlertDialogBuilder(this)
        .setCancelable(false)
        .setMessage(message)
        .setPositiveButton("Okay"
        ) { dialog, _ -> dialog.dismiss() }
        .show()
}

fun Context.showDialog(msg: String) {
    alert {
        message = msg
        positiveButton(
            android.R.string.yes
        ) {
            it.dismiss()
        }
    }.show()
}

/**
 * Parses with the caller's pattern and outputs day-month-year with dashes. A parse error is
 * caught, and the text is then given back as it came.
 */
fun String.getDates(format: String): String {
    val sourceFormat = SimpleDateFormat(format, Locale.ENGLISH)
    val desiredFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
    var convertedDate: Date? = null
    try {
        convertedDate = sourceFormat.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return convertedDate?.let { desiredFormat.format(it) } ?: this
}

fun String.formatDate(): String {
    // Parsing reads a leading match only, so trailing text after the seconds is ignored. Output
    // gives the weekday name, the dashed date and a 12-hour time with an AM/PM marker.
    val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    val desiredFormat = SimpleDateFormat("EEEE, dd-MM-yyyy 'at' hh:mm a", Locale.ENGLISH)
    var convertedDate: Date? = null
    try {
        convertedDate = sourceFormat.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return convertedDate?.let { desiredFormat.format(it) } ?: this
}

fun <T> Throwable.showError(loading: MutableLiveData<Resource<T>>, errorTag: String) {
    this.printStackTrace()
    Log.e(errorTag, this.message.toString())
    // Only HTTP errors carry a server body worth reading. Every other Throwable gets the generic
    // text.
    if (this is HttpException) {
        val errorMsg = "An error occurred. Please try again"
        var errorString: String? = null
        var err: String
        try {
            // Any failure here falls back to the generic message and returns early. This covers a
            // missing body, text that is not JSON, or JSON without a "message" key.
            errorString = this.response()?.errorBody()?.string()
            err = JSONObject(errorString).getString("message")
        } catch (e: Exception) {
            loading.value = Resource.error(errorMsg)
            return
        }
        try {
            Log.e(errorTag, "Edit Error: $errorString", this)
            loading.value = Resource.error(err)
        } catch (er: Exception) {
            loading.value =
                Resource.error(err)
        }
    } else {
        loading.value = Resource.error("An error occurred. Please try again")
    }
}

fun Date.getDateTime(): String {

    // The timestamp is moved forward by 3,700,000 milliseconds and then formatted in the device's
    // default time zone.
    val newTime = this.time + 3700000
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    return dateFormat.format(Date(newTime))

}
