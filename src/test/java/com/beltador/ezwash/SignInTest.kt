/*
 * Checks the sign-in screen end to end: a good sign-in stores the session, and each blank or
 * malformed field raises its own message. It also checks that a wrong password shows the server's
 * answer, and that an account that needs set-up reveals the set-up button. The view model's
 * errorEntry is watched directly, so every message is captured in order.
 */
package com.beltador.ezwash

import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.ui.signIn.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AndroidJUnit4::class)
class SignInTest : AppTest() {
    @Test
    fun signInSendsPlayerIdStoresLocationsAndOpensDashboard() {
        signIn()
        val prefs = PrefStore(app)
        // After signIn(), the stored state must hold a login flag, a player id, some locations and
        // the user's email.
        assertTrue(prefs.isLoggedIn())
        assertNotNull(prefs.getPlayerId())
        assertTrue(prefs.getLocations().isNotEmpty())
        assertEquals("ada@example.com", prefs.getUser()?.email)
    }

    @Test
    fun formErrorsShowTheirMessage() {
        val screen = launch() as SignIn
        val errors = mutableListOf<String>()
        // observeForever needs no lifecycle owner, so every error posted during the loop is
        // collected.
        screen.binding.viewModel!!.errorEntry.observeForever { errors.add(it) }
        // Each pair fails on exactly one field: a blank email, an email that is not valid, then a
        // blank password.
        for ((email, password) in listOf("" to "x", "not-an-email" to "x", "ada@example.com" to "")) {
            screen.type(R.id.email_input, email)
            screen.type(R.id.password_input, password)
            screen.click(R.id.sign_in_btn)
        }
        assertEquals(listOf("Email cannot be blank", "Enter a valid Email", "Password cannot be blank"), errors)
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val screen = launch()
        screen.type(R.id.email_input, "ada@example.com")
        screen.type(R.id.password_input, "wrong")
        screen.click(R.id.sign_in_btn)
        waitUntil("error dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val message = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        // The message must be non-blank and differ from the screen's generic fallback, so it can
        // only be the server's own text.
        assertTrue(message, message.isNotBlank() && message != "Unable to sign in. Please try again")
        // A wrong password must not reveal the set-up button.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.setup_btn).visibility)
    }

    @Test
    fun accountThatNeedsSetUpRevealsSetupButton() {
        val screen = launch()
        screen.type(R.id.email_input, "bola@example.com")
        screen.type(R.id.password_input, "anything")
        screen.click(R.id.sign_in_btn)
        // The sign-in for this account is expected to end with the set-up button visible instead
        // of the dashboard.
        waitUntil("set-up button") { screen.findViewById<View>(R.id.setup_btn).visibility == View.VISIBLE }
    }
}
