/*
 * Robolectric tests that drive account flows, each starting from the sign-in screen. They use
 * helpers inherited from AppTest: launch, type, click, next, waitUntil, signIn and app. Each form
 * test first checks the local validation messages, then the server's answer, which appears in a
 * dialog or a toast. Between requests ShadowDialog.reset is called, so dialogMessage reads only
 * the dialog raised by the latest request. The push test checks that opening a notification starts
 * OrderDetailActivity only for a matching, signed-in user.
 */
package com.beltador.ezwash

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.ui.forgotPassword.ForgotPasswordActivity
import com.beltador.ezwash.ui.orderdetail.OrderDetailActivity
import com.beltador.ezwash.ui.setUp.SetUpActivity
import com.beltador.ezwash.ui.signup.SignUpActivity
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Set up, forgot password, sign up and the push that opens an order, each from the sign-in screen. */
@RunWith(AndroidJUnit4::class)
class AccountTest : AppTest() {
    /**
     * Waits for any dialog with the standard message view, then returns its text; a dialog without
     * text gives null.
     */
    private fun dialogMessage(): String? {
        waitUntil("a dialog") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message) != null }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text?.toString()
    }

    /**
     * Searches the whole window depth-first through nested ViewGroups for a TextView whose text
     * matches exactly.
     */
    private fun Activity.shows(text: String): Boolean {
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(window.decorView)
    }

    @Test
    fun setUpSendsTheAccountsEmailAndShowsTheAnswer() {
        val signIn = launch()
        signIn.type(R.id.email_input, "bola@example.com")
        signIn.type(R.id.password_input, "x")
        signIn.click(R.id.sign_in_btn)
        // The wait allows for the sign-in answer, after which the set-up button is expected to
        // become visible.
        waitUntil("set-up button") { signIn.findViewById<View>(R.id.setup_btn).visibility == View.VISIBLE }
        // Clears the queue of started activities, so next picks up the screen opened by the
        // following click.
        shadowOf(app).clearNextStartedActivities()
        signIn.click(R.id.setup_btn)
        val setUp = next<SetUpActivity>()
        // Blank input and an address without a domain each have their own message, checked in turn
        // on the same screen.
        for ((email, message) in listOf("" to "Email cannot be blank", "bola@" to "Enter a valid Email")) {
            setUp.type(R.id.email_input, email)
            setUp.click(R.id.create_btn)
            assertTrue(message, setUp.shows(message))
        }
        setUp.type(R.id.email_input, "bola@example.com")
        setUp.click(R.id.create_btn)
        val answer = dialogMessage()!!
        // The answer passes if it names the address or mentions email, spelled "e-mail" or "email"
        // in any case.
        assertTrue(answer, answer.contains("bola@example.com") || answer.contains("e-mail", true) || answer.contains("email", true))
        // One dialog tells it.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == answer })
        // Asked again, the account is set up already and the server refuses with its own message.
        ShadowDialog.reset()
        setUp.click(R.id.create_btn)
        val refusal = dialogMessage()!!
        // Requiring a text different from both the first answer and the generic error shows that
        // the server's own message was used.
        assertTrue(refusal, refusal != answer && refusal != "An error occurred. Please try again")
    }

    @Test
    fun forgotPasswordAnswersKnownAndRefusesUnknownEmail() {
        launch().click(R.id.forgot_btn)
        val screen = next<ForgotPasswordActivity>()
        for ((email, message) in listOf("" to "Email cannot be blank", "ada@" to "Enter a valid Email")) {
            screen.type(R.id.forgot_email, email)
            screen.click(R.id.reset_btn)
            assertTrue(message, screen.shows(message))
        }
        screen.type(R.id.forgot_email, "ada@example.com")
        screen.click(R.id.reset_btn)
        // Read before the reset, so the second dialogMessage cannot return this same dialog.
        val known = dialogMessage()
        ShadowDialog.reset()
        screen.type(R.id.forgot_email, "nobody@example.com")
        screen.click(R.id.reset_btn)
        val unknown = dialogMessage()
        // The two answers must differ, and the unknown one must not be the sign-in failure text.
        assertTrue("$known / $unknown", known != unknown && unknown != "Unable to sign in. Please try again")
    }

    @Test
    fun signUpWithAnAddressFromTheSearchCreatesTheAccount() {
        launch().click(R.id.signUp)
        val screen = next<SignUpActivity>()
        // Each row holds a name, phone, email and expected toast, and password and address stay
        // empty. The ten-digit "0801234567" is refused as a phone number, while "+2348012345" gets
        // past the phone checks and fails on the email.
        val cases = listOf(
            arrayOf("", "08012345678", "new@example.com", "Please enter your full name"),
            arrayOf("Ngozi Eze", "", "new@example.com", "Phone number cannot be blank"),
            arrayOf("Ngozi Eze", "0801234567", "new@example.com", "Enter a valid Phone number"),
            arrayOf("Ngozi Eze", "+2348012345", "new@", "Please enter a valid email"),
            arrayOf("Ngozi Eze", "08012345678", "new@example.com", "Address field cannot be blank"))
        for ((name, phone, email, message) in cases) {
            screen.type(R.id.signup_name, name)
            screen.type(R.id.signup_phone, phone)
            screen.type(R.id.signup_email, email)
            screen.click(R.id.signup_btn)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        screen.type(R.id.signup_password, "secret")
        // The address comes from the places search views found by tag, matching SignUpActivity,
        // which takes the address only from a chosen place.
        screen.window.decorView.findViewWithTag<EditText>("places_search_input").setText("ikeja")
        screen.window.decorView.findViewWithTag<View>("places_search_button").performClick()
        screen.click(R.id.signup_btn)
        assertTrue(dialogMessage()!!.isNotBlank())
        // button1 is the dialog's positive button, whose handler finishes SignUpActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        waitUntil("screen closed") { screen.isFinishing }
        // After success, the new account is expected to be stored locally.
        assertEquals("new@example.com", PrefStore(app).getUser()?.email)
    }

    @Test
    fun openedPushOpensTheOrderOnlyForTheSignedInUser() {
        signIn()
        val uid = PrefStore(app).getUser()!!.id.toString()
        // Appending "0" makes a different id (for example 42 becomes "420"), so no screen may
        // open.
        OneSignal.handleNotificationOpen(JSONObject(mapOf("uid" to uid + "0", "order_id" to "1012")))
        assertNull(shadowOf(app).nextStartedActivity)
        OneSignal.handleNotificationOpen(JSONObject(mapOf("uid" to uid, "order_id" to "1012")))
        // Here order_id arrives as the String "1012", the form that OrderDetailActivity turns into
        // an Int through text.
        val detail = next<OrderDetailActivity>()
        waitUntil("order shown") { detail.findViewById<TextView>(R.id.order_id).text.contains("1012") }
        // Once the user is saved as logged out, the same push must open nothing.
        PrefStore(app).saveLogIn(false)
        OneSignal.handleNotificationOpen(JSONObject(mapOf("uid" to uid, "order_id" to "1012")))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
