/*
 * Supplies OrdersViewModel with the Context and PrefStore this factory was built with.
 */
package com.beltador.ezwash.ui.orders

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.beltador.ezwash.data.PrefStore

class OrdersViewModelFactory(private val context: Context,
                             private val prefStore: PrefStore) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Whatever class is asked for, an OrdersViewModel is returned, so this factory suits only
        // that type.
        return OrdersViewModel(context, prefStore) as T
    }
}
