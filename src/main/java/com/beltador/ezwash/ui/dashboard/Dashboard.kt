/*
 * Binds activity_dashboard to DashBoardViewModel with this activity as lifecycle owner. It wires
 * four cards to start other activities and sends logout through a confirmation dialog. The
 * progress bar is shown before fetchUser, and any later emission of userData hides it. Two
 * observers keep the screen current: the stored user decides the discount view, and the fetch
 * result reports errors by toast.
 */
package com.beltador.ezwash.ui.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.beltador.ezwash.R
import com.beltador.ezwash.data.Status
import com.beltador.ezwash.databinding.ActivityDashboardBinding
import com.beltador.ezwash.ui.cards.CardsActivity
import com.beltador.ezwash.ui.orders.MyWashesActivity
import com.beltador.ezwash.ui.pickupOrders.PickupOrdersActivity
import com.beltador.ezwash.ui.profile.ProfileActivity
import com.beltador.ezwash.utils.makeLogoutDialog

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the stored user's name, e-mail and discount, refreshes the profile from the server and
 * opens the other screens from its cards; its logout button asks first.
 */
class Dashboard : AppCompatActivity() {
    private val dashBoardViewModel: DashBoardViewModel by viewModel()
    lateinit var binding: ActivityDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = dashBoardViewModel

        binding.washesCard.setOnClickListener { startActivity(Intent(this, MyWashesActivity::class.java)) }
        binding.profileCard.setOnClickListener { startActivity(Intent(this, ProfileActivity::class.java)) }
        binding.pickUp.setOnClickListener { startActivity(Intent(this, PickupOrdersActivity::class.java)) }
        binding.cards.setOnClickListener { startActivity(Intent(this, CardsActivity::class.java)) }
        findViewById<View>(R.id.logout_btn).setOnClickListener { makeLogoutDialog { dashBoardViewModel.logout() } }

        observeData()
        // Shown before the fetch starts and hidden in the userData observer. If fetchUser never
        // emits, the bar stays visible.
        binding.progressbar.visibility = View.VISIBLE
        dashBoardViewModel.fetchUser()
    }

    private fun observeData() {
        // The stored user changes when fetchUser (or another screen) saves a new one.
        dashBoardViewModel.userLiveData.observe(this, Observer { user ->
            val discount = user?.user_discount
            // setUserDiscount is called only with a non-null discount, so a user without one keeps
            // the model's earlier discount value while the view is hidden.
            if (discount != null) dashBoardViewModel.setUserDiscount(discount)
            binding.discountView.visibility = if (discount != null) View.VISIBLE else View.GONE
        })
        dashBoardViewModel.userData.observe(this, Observer { resource ->
            binding.progressbar.visibility = View.GONE
            if (resource.status == Status.ERROR) {
                Toast.makeText(this, resource.message.toString(), Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun attachBaseContext(context: Context) {
        // Wrapping the base context routes every view inflated for this activity through
        // ViewPump's inflation hooks.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }
}
