/*
 * Launches the app twice, first with no session and then after signIn(). It checks which screen
 * the launcher opens each time and that the screen's intent carries FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.beltador.ezwash

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.beltador.ezwash.ui.dashboard.Dashboard
import com.beltador.ezwash.ui.signIn.SignIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app's start: App, then the launcher, which opens sign-in or, once signed in, the dashboard. */
@RunWith(AndroidJUnit4::class)
class StartTest : AppTest() {
    @Test
    fun launcherOpensSignInThenDashboardOnceSignedIn() {
        val first = launch()
        // Prints the reached screen so the test log shows it even when the assertion below fails.
        println("Reached: ${first.javaClass.simpleName}")
        assertTrue(first is SignIn)
        // The infix and binds tighter than !=, so this tests the single flag bit.
        assertTrue(first.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        signIn()
        val again = launch()
        println("Reached after signing in: ${again.javaClass.simpleName}")
        assertTrue(again is Dashboard)
        assertTrue(again.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
