package com.beltador.ezwash.ui.launcher

import android.app.Activity
import android.os.Bundle
import com.beltador.ezwash.data.PrefStore

/**
 * Entry point: sends the user to SignIn or Dashboard and closes itself.
 */
class LauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefStore(this).checkLogin()
        finish()
    }
}
