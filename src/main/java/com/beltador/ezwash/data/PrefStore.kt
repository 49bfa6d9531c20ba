package com.beltador.ezwash.data

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.beltador.ezwash.data.models.Locations
import com.beltador.ezwash.data.models.User
import com.beltador.ezwash.ui.dashboard.Dashboard
import com.beltador.ezwash.ui.signIn.SignIn

class PrefStore(val context: Context) {

    val sharedPref by lazy {
        context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)
    }

    /**
     * One editor is shared by every save call, and each put is followed by apply, so changes reach
     * memory at once and disk later.
     */
    private val editor: SharedPreferences.Editor = sharedPref.edit()

    private val gson = Gson()

    /**
     *[saveLogIn] function takes a boolean param
     * used to store the logged in status
     */
    fun saveLogIn(status: Boolean) {
        editor.putBoolean("logged_in", status).apply()
    }

    /**
    [isLoggedIn] function to check if the user is logged in
     */
    fun isLoggedIn(): Boolean = sharedPref.getBoolean("logged_in", false)

    /**
    [checkLogin] navigates to login screen when the user is not logged in and to the dashboard otherwise
     */
    fun checkLogin() {
        if (!isLoggedIn()) {
            // NEW_TASK lets this start an activity from a non-Activity context such as the
            // application context.
            val goBack = Intent(context, SignIn::class.java)
            goBack.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            goBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(goBack)
        } else {
            val dashboard = Intent(context, Dashboard::class.java)
            dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(dashboard)
        }
    }

    /**
    [saveUser] function takes a User data class and saves it in prefStore
     */
    fun saveUser(user: User) {
        // Stored as JSON under USER. UserLiveData listens for this key, so saving here updates its
        // observers.
        editor.putString(USER, gson.toJson(user)).apply()
    }

    /**
    [getUser] function returns a User data class if one previously exist
     */
    fun getUser(): User? = gson.fromJson(sharedPref.getString(USER, null), User::class.java)

    /**
    [saveToken] saves the token to prefStore
     */
    fun saveToken(token: String) {
        editor.putString("token", token).apply()
    }

    /**
    [getToken] function returns the token if one previously exist
     */
    fun getToken(): String? = sharedPref.getString("token", null)

    /**
    [savePlayerId] saves the player id to prefStore
     */
    fun savePlayerId(playerId: String?) {
        // Putting null for a key removes it, so a later getPlayerId returns null.
        editor.putString("player_id", playerId).apply()
    }

    /**
    [getPlayerId] returns the player id if one previously exist
     */
    fun getPlayerId(): String? = sharedPref.getString("player_id", null)

    /**
    [saveLocations] saves the list of locations
     */
    fun saveLocations(locations: ArrayList<Locations>) {
        editor.putString("locations", gson.toJson(locations)).apply()
    }

    /**
    [getLocations] returns the saved list of locations, or an empty list when none were saved
     */
    fun getLocations(): ArrayList<Locations> {
        // The TypeToken keeps the element type that erasure would drop, so Gson builds Locations
        // objects rather than generic maps.
        val type = object : TypeToken<ArrayList<Locations>>() {}.type
        return gson.fromJson(sharedPref.getString("locations", null), type) ?: arrayListOf()
    }

    fun logout() {
        // Clearing wipes every key in this file, including token, user and locations, so getUser
        // returns null afterwards.
        editor.clear()
        editor.apply()

        val i = Intent(context, SignIn::class.java)
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot return to signed-in
        // screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(i)
    }
}
