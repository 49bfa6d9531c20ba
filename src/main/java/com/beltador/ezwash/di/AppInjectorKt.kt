/*
 * Builds the Koin modules that wire the app together: one Retrofit API service, the preference
 * stores, one repository per backend area, a view-model factory and the screen view models. Each
 * get() is resolved by the type of the constructor parameter it fills. All modules must therefore
 * be loaded together, or a lookup fails when that object is first requested. Order inside a module
 * does not matter, because Koin resolves each dependency only when it is requested.
 */
package com.beltador.ezwash.di

import com.beltador.ezwash.data.PrefStore
import com.beltador.ezwash.data.UserLiveData
import com.beltador.ezwash.network.RetrofitClient
import com.beltador.ezwash.network.request.AuthRepository
import com.beltador.ezwash.network.request.CardRepository
import com.beltador.ezwash.network.request.DeliveryRepository
import com.beltador.ezwash.network.request.OrderRepository
import com.beltador.ezwash.network.request.PickupRequestRepository
import com.beltador.ezwash.network.request.ProfileRepository
import com.beltador.ezwash.network.request.TrackingRepository
import com.beltador.ezwash.ui.cards.CardsViewModel
import com.beltador.ezwash.ui.dashboard.DashBoardViewModel
import com.beltador.ezwash.ui.delivery.DeliveryViewModel
import com.beltador.ezwash.ui.editprofile.EditProfileViewModel
import com.beltador.ezwash.ui.forgotPassword.ForgotPasswordViewModel
import com.beltador.ezwash.ui.orderdetail.OrderDetailViewModel
import com.beltador.ezwash.ui.orders.OrdersViewModel
import com.beltador.ezwash.ui.orders.OrdersViewModelFactory
import com.beltador.ezwash.ui.payment.WebViewModel
import com.beltador.ezwash.ui.pickupOrders.PickUpOrdersViewModel
import com.beltador.ezwash.ui.pickupRequest.PickupRequestViewModel
import com.beltador.ezwash.ui.profile.ProfileViewModel
import com.beltador.ezwash.ui.setUp.SetUpViewModel
import com.beltador.ezwash.ui.signIn.SignInViewModel
import com.beltador.ezwash.ui.signup.SignUpViewModel
import com.beltador.ezwash.ui.tracking.TrackingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This is a top-level property, so the service is built once, as soon as any module in this file
 * is first read, which is before Koin starts.
 */
val service = RetrofitClient.makeApiService()

/**
 * Each viewModel definition gives every lifecycle owner its own instance, and that instance
 * survives configuration changes, unlike the single definitions below.
 */
val viewModelModule = module {

    viewModel {
        PickupRequestViewModel(get(),get())
    }

    viewModel {
        SignInViewModel(get(), get(), get())
    }

    viewModel {
        DashBoardViewModel(get(), get())
    }
    viewModel {
        ProfileViewModel(get(), get())
    }
    viewModel {
        EditProfileViewModel(get(), get(), get())
    }
    viewModel {
        ForgotPasswordViewModel(get(), get())
    }

    viewModel {
        OrdersViewModel(get(), get())
    }

    viewModel {
        OrderDetailViewModel(get(), get())
    }

    viewModel {
        CardsViewModel(get(), get(), get())
    }
    viewModel {
        WebViewModel(get(), get())
    }

    viewModel {
        SetUpViewModel(get())
    }

    viewModel {
        DeliveryViewModel(get(), get())
    }

    viewModel{ SignUpViewModel(get(), get(),get()) }

    viewModel {
        PickUpOrdersViewModel(get(), get(),get())
    }

    viewModel {
        TrackingViewModel(get(),get())
    }
}

val sharedPrefModule = module {
    single { PrefStore(get()) }
    single { UserLiveData(get()) }
}

val networkModule = module {
    // This wraps the service that was already built, so Koin hands out that same object instead of
    // constructing a new one.
    single { service }
}

/**
 * Each repository is a single, so every view model that asks for one shares the same instance.
 */
val repositoryModule = module {
    single { AuthRepository(get()) }
    single { ProfileRepository(get()) }
    single { OrderRepository(get()) }
    single { CardRepository(get()) }
    single { DeliveryRepository(get()) }
    single { PickupRequestRepository(get()) }
    single { TrackingRepository(get()) }

}

val factoryModule = module {
    // As a single, one factory instance is reused wherever it is injected.
    single { OrdersViewModelFactory(get(), get()) }
}
