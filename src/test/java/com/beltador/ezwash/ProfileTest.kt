/*
 * Drives the sign-in, dashboard, profile and edit-profile screens under Robolectric against the
 * server held in server, checking what each screen shows and what PrefStore holds afterwards. The
 * helpers chain in a fixed order: refreshed waits out the dashboard's progress bar, openProfile
 * clicks through to the profile, and openEdit goes on to the edit screen, with each returning the
 * new activity for the next step. Some tests change data on the server with raw HTTP requests
 * before a screen opens. That shows the screen loads its values from the server rather than from
 * the stored user. Others save "expired-token" so that every request fails.
 */
package com.beltador.ezwash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.models.Offer
import com.beltador.ezwash.data.models.UserDiscount
import com.beltador.ezwash.ui.cards.CardsActivity
import com.beltador.ezwash.ui.dashboard.Dashboard
import com.beltador.ezwash.ui.editprofile.EditProfileActivity
import com.beltador.ezwash.ui.editprofile.EditProfileViewModel
import com.beltador.ezwash.ui.orders.MyWashesActivity
import com.beltador.ezwash.ui.pickupOrders.PickupOrdersActivity
import com.beltador.ezwash.ui.profile.ProfileActivity
import com.beltador.ezwash.ui.signIn.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(AndroidJUnit4::class)
class ProfileTest : AppTest() {
    /**
     * Returns the view's text as a String; an id with no view fails with a null pointer error
     * rather than an assertion.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Returns the same activity once the progress bar is gone. The discount and expired-token
     * tests also call it when the refresh fails, so the bar hides on failure as well.
     */
    private fun refreshed(dashboard: Activity) = dashboard.apply {
        waitUntil("profile refresh") { findViewById<View>(R.id.progressbar).visibility == View.GONE }
    }

    /**
     * Clicks the dashboard's profile card and returns the ProfileActivity that waitFor hands back.
     */
    private fun openProfile(dashboard: Activity): ProfileActivity {
        dashboard.click(R.id.profile_card)
        return waitFor(ProfileActivity::class.java)
    }

    /**
     * Same pattern one level deeper: the edit button on the profile leads to the
     * EditProfileActivity.
     */
    private fun openEdit(profile: Activity): EditProfileActivity {
        profile.click(R.id.edit_profile_btn)
        return waitFor(EditProfileActivity::class.java)
    }

    @Test
    fun dashboardShowsUserAndDiscountAndOpensScreens() {
        val dashboard = refreshed(signIn())
        assertEquals("Ada Okafor", dashboard.text(R.id.p_name))
        assertEquals("ada@example.com", dashboard.text(R.id.email))
        // The expected amount is read from the stored user, so the message is checked against
        // whatever discount the sign-in saved; a user or discount that is null fails here.
        val earned = PrefStore(app).getUser()!!.user_discount!!.discount_earned
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.discount_view).visibility)
        assertEquals("You have earned N$earned off your next wash", dashboard.text(R.id.discount_message))
        assertEquals("You get N1000 discount for every N10000 you spend", dashboard.text(R.id.discount_caption))
        // nextStartedActivity takes the intent off Robolectric's queue, so each round checks only
        // the screen its own card started.
        for ((card, screen) in listOf(R.id.washes_card to MyWashesActivity::class.java,
                R.id.profile_card to ProfileActivity::class.java, R.id.pick_up to PickupOrdersActivity::class.java,
                R.id.cards to CardsActivity::class.java)) {
            dashboard.click(card)
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun profileShowsWhatTheServerHoldsAndOpensEdit() {
        val dashboard = refreshed(signIn())
        // The profile changes on the server after sign-in.
        val post = URL(server.baseUrl() + "update-profile").openConnection() as HttpURLConnection
        post.doOutput = true
        post.outputStream.use { it.write(("token=${PrefStore(app).getToken()}&phone=07011112222&gender=male" +
                "&home_address=2+Broad+Street&longitude=3.39&latitude=6.45").toByteArray()) }
        // The update must succeed on the server before the profile opens, or the screen could not
        // show the new values.
        assertEquals(200, post.responseCode)
        val profile = openProfile(dashboard)
        // Polled rather than read at once, because the new phone can only come from the profile
        // screen's own fetch.
        waitUntil("refreshed phone") { profile.text(R.id.profile_phone) == "07011112222" }
        assertEquals("2 Broad Street", profile.text(R.id.profile_address))
        // The server was sent "male"; the screen shows it capitalised.
        assertEquals("Male", profile.text(R.id.profile_gender))
        assertEquals("Ada Okafor", profile.text(R.id.profile_name))
        assertEquals("ada@example.com", profile.text(R.id.profile_email))
        openEdit(profile)
    }

    @Test
    fun editWithPhotoUploadsItAndUpdatesServerAndProfile() {
        val profile = openProfile(refreshed(signIn()))
        val edit = openEdit(profile)
        edit.type(R.id.edit_phone, "+2348098765432")
        edit.click(R.id.radio_male)
        // The place search views are found by tag on the window's decor view.
        val root = edit.window.decorView
        root.findViewWithTag<EditText>("places_search_input").setText("Allen Avenue")
        root.findViewWithTag<Button>("places_search_button").performClick()
        assertEquals("Allen Avenue, Ikeja, Lagos, Nigeria", edit.text(R.id.edit_address))
        // The pick-photo button starts an activity for result. Lines below answer it with
        // RESULT_OK and a file URI, passing back the same intent that was started.
        edit.click(R.id.pick_photo_btn)
        val photo = File(app.cacheDir, "me.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photo)))
        edit.click(R.id.update_profile_btn)
        // Checked right after the click, before the upload and update finish.
        assertTrue("loading shown", ShadowDialog.getLatestDialog().isShowing)
        waitUntil("edit screen closes") { edit.isFinishing }
        assertTrue(ShadowToast.showedToast("Profile updated successfully"))

        // The upload is expected to leave a copy of the picked file here; comparing the four bytes
        // proves the content was copied.
        val stored = File(app.filesDir, "firebase-storage/photos/me.png")
        assertEquals(listOf<Byte>(1, 2, 3, 4), stored.readBytes().toList())
        val user = PrefStore(app).getUser()!!
        assertEquals(Uri.fromFile(stored).toString(), user.profile_picture)
        // The coordinate saved with the chosen address, compared with a 1e-9 tolerance because it
        // is a Double.
        assertEquals(6.6006, user.home_address!!.latitude, 1e-9)
        val held = URL(server.baseUrl() + "view-profile?token=${PrefStore(app).getToken()}").readText()
        // The response body is the failure message, so a failed check prints what the server held.
        assertTrue(held, held.contains("photos/me.png") && held.contains("+2348098765432"))
        // The profile screen stays alive under the edit screen and must show the new values
        // without being reopened.
        assertEquals("+2348098765432", profile.text(R.id.profile_phone))
        assertEquals("Allen Avenue, Ikeja, Lagos, Nigeria", profile.text(R.id.profile_address))
        assertEquals("Male", profile.text(R.id.profile_gender))
    }

    @Test
    fun logoutFromDashboardOrProfileClearsSessionAndOpensSignIn() {
        // Round false logs out from the dashboard, round true from the profile. Each round signs
        // in again because the one before cleared the session.
        for (fromProfile in listOf(false, true)) {
            val dashboard = refreshed(signIn())
            val screen = if (fromProfile) openProfile(dashboard) else dashboard
            screen.click(R.id.logout_btn)
            (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(SignIn::class.java.name, intent.component!!.className)
            val flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // Masking with both flags checks that both are set, whatever other flags the intent
            // carries.
            assertEquals(flags, intent.flags and flags)
            val prefs = PrefStore(app)
            assertFalse(prefs.isLoggedIn())
            assertNull(prefs.getToken())
            assertNull(prefs.getUser())
            // A fresh launch lands on SignIn, which shows the cleared state is what the launcher
            // reads.
            assertTrue(launch() is SignIn)
        }
    }

    @Test
    fun editFormValidationMessages() {
        val edit = openEdit(openProfile(refreshed(signIn())))
        // With the activity as owner, the provider returns the activity's own view model, so
        // writes to gender, address and latitude reach the form.
        val model = ViewModelProvider(edit).get(EditProfileViewModel::class.java)
        val phone = edit.findViewById<EditText>(R.id.edit_phone)
        // Cases run in order and each keeps the fields the one before left. For example, the
        // address case sets gender back to "male" so that validation gets past gender and reaches
        // the address.
        for ((setUp, message) in listOf<Pair<() -> Unit, String>>(
                { phone.setText(" ") } to "Phone number cannot be blank",
                { phone.setText("0801234567") } to "Enter a valid Phone number",
                { phone.setText("+234801"); model.gender.value = "" } to "Please select your gender",
                { phone.setText("23480123456789"); model.gender.value = "male"; model.address.value = " " } to
                        "Address field cannot be blank",
                { phone.setText("08012345678"); model.address.value = "Allen Avenue"; model.latitude.value = null } to
                        "Please choose a valid address")) {
            setUp()
            edit.click(R.id.update_profile_btn)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // loading was never set, so no case got past validation to a request.
        assertNull(model.loading.value)
    }

    @Test
    fun discountTextsFollowTheStoredUsersDiscount() {
        refreshed(signIn())
        val prefs = PrefStore(app)
        prefs.saveToken("expired-token") // the refresh fails, so the stored user stays as set here
        // Two rounds: a discount, then null. The expected texts show the message uses the 2000,
        // and the caption uses the offer's 500 and 5000.
        for (discount in listOf(UserDiscount(1, 25500, 2000, Offer(1, "Offer", 5000, 500, "", "")), null)) {
            // Replaces only the discount on the stored user, then saves it back.
            prefs.saveUser(prefs.getUser()!!.apply { user_discount = discount })
            // A new dashboard reads the user saved just above.
            val dashboard = refreshed(launch())
            val card = dashboard.findViewById<View>(R.id.discount_view).visibility
            if (discount == null) assertEquals(View.GONE, card) else {
                assertEquals(View.VISIBLE, card)
                assertEquals("You have earned N2000 off your next wash", dashboard.text(R.id.discount_message))
                assertEquals("You get N500 discount for every N5000 you spend", dashboard.text(R.id.discount_caption))
            }
        }
    }

    @Test
    fun expiredTokenShowsTheServersAnswerOnEachScreen() {
        refreshed(signIn())
        // From here every request is refused, and the server's answer is "Token Expired".
        PrefStore(app).saveToken("expired-token")
        // Clears earlier toasts so that only this launch's toast can pass the check.
        ShadowToast.reset()
        val dashboard = refreshed(launch())
        assertTrue(ShadowToast.showedToast("Token Expired"))
        ShadowToast.reset()
        val profile = openProfile(dashboard)
        // Polled because the profile's fetch finishes after the screen opens.
        waitUntil("profile's error toast") { ShadowToast.showedToast("Token Expired") }
        val edit = openEdit(profile)
        edit.click(R.id.update_profile_btn)
        waitUntil("edit's error dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Token Expired", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // On a failed update the edit screen stays open with the dialog instead of closing.
        assertFalse(edit.isFinishing)
    }
}
