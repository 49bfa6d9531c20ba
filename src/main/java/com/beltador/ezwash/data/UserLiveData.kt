/*
 * Exposes the stored user as LiveData that refreshes whenever the user entry in PrefStore's
 * preferences changes. While it has active observers, it loads the current value and listens for
 * changes, and it stops listening once it has none.
 */
package com.beltador.ezwash.data

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import com.beltador.ezwash.data.models.User

class UserLiveData(private val prefStore: PrefStore) : LiveData<User>() {

    /**
     * Kept in a field so the same listener instance can be unregistered in onInactive.
     */
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == USER)
                value = getValueFromPreferences()
        }

    private fun getValueFromPreferences(): User? {
        return prefStore.getUser()
    }

    override fun onActive() {
        super.onActive()
        value = getValueFromPreferences()
        prefStore.sharedPref.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        prefStore.sharedPref.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}
