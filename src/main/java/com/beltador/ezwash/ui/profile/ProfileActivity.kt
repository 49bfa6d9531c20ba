/*
 * Displays the signed-in user's profile. Five string LiveData from ProfileViewModel are each bound
 * to a TextView through show, and userLiveData passes every saved user to setUser. fetchUser then
 * asks for a fresh copy. Of the loading states, only errors reach the user, as toasts. Logout goes
 * through makeLogoutDialog, which is given the view model's logout call.
 */
package com.beltador.ezwash.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.ui.editprofile.EditProfileActivity
import com.beltador.ezwash.utils.makeLogoutDialog

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the stored profile, refreshes it from the server, and leads to the edit screen or logout.
 */
class ProfileActivity : AppCompatActivity() {
    private val profileViewModel: ProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        show(profileViewModel.name, R.id.profile_name)
        show(profileViewModel.email, R.id.profile_email)
        show(profileViewModel.phone, R.id.profile_phone)
        show(profileViewModel.address, R.id.profile_address)
        show(profileViewModel.gender, R.id.profile_gender)

        // Re-emits whenever the stored user is saved again (after fetchUser or an edit).
        profileViewModel.userLiveData.observe(this, Observer { user -> profileViewModel.setUser(user) })
        // Only ERROR is acted on. LOADING and SUCCESS show nothing here, since fresh values reach
        // the fields through userLiveData.
        profileViewModel.loading.observe(this, Observer { resource ->
            if (resource.status == Status.ERROR) {
                Toast.makeText(this, resource.message.toString(), Toast.LENGTH_LONG).show()
            }
        })

        findViewById<Button>(R.id.edit_profile_btn).setOnClickListener {
            startActivity(Intent(this, EditProfileActivity::class.java))
        }
        findViewById<Button>(R.id.logout_btn).setOnClickListener {
            // The logout call is passed as a block, so it runs only when makeLogoutDialog invokes
            // it, not on the button tap itself.
            makeLogoutDialog { profileViewModel.logout() }
        }
        // Called after every observer is attached, so both its result and any error are seen.
        profileViewModel.fetchUser()
    }

    /**
     * The view is looked up once per field; each emission then sets its text while the activity is
     * at least started.
     */
    private fun show(data: LiveData<String>, id: Int) {
        val view = findViewById<TextView>(id)
        data.observe(this, Observer { view.text = it })
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }
}
