/*
 * Wires the Retrofit APIs, the login, signup, landing, talk and news-for-you view models, and the
 * user profile store into a caller-supplied Koin module. Both API bindings build their Retrofit
 * proxy from the same qualified Retrofit instance, and the device-update use case and the view
 * models draw on those APIs and on use cases from DataModule. View models go through viewModel, so
 * Koin ties their lifetime to the requesting owner, while everything else is a factory built anew
 * on each lookup. The profile store is registered once concretely and then reached again through
 * IUserProfileRepository and SessionStore.
 */
package app.di2

import android.content.Context
import app.analytics.AnalyticsManager
import app.auth.LoginUseCase
import app.auth.SignupUseCase
import app.auth.landing.LandingViewModel
import app.auth.signup.SenOneSignupViewModelImpl
import app.auth.usecase.ForgotPasswordUseCase
import login.LandingViewModel as LandingViewModelImpl
import login.LoginViewModel as LoginViewModelImpl
import app.auto.UpdateDeviceOnServerUseCase
import app.backup.TeamsBackupStore as BackupSettings
import app.backup.PushNotificationBackupPreferences
import app.db.KeyValueDao
import app.network.NewsForYouApi
import app.podcast.notification.PodcastV2ShowPushNotificationUseCase
import app.talk.TalkViewModel
import app.usecase.NFYServiceUseCase
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import androidx.datastore.core.DataStore
import com.lormeria.sen.data.generated.UserProfileData
import com.lormeria.shamir.feature.auth.domain.IUserProfileRepository
import auth.session.SessionStore
import com.lormeria.shamir.feature.auth.ui.login.LoginViewModel
import com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel
import com.evlario.sen.ui.newsForYou.NewsForYouViewModel
import notification.device.NotificationDeviceApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

object FeatureModule {
    fun defineModule(block: Module) {
        //Notifications [NOTIFICATIONS]
        block.factory<NotificationDeviceApi> {
            // create returns a proxy of the interface; as a factory this runs on every lookup, and
            // lookup fails unless a Retrofit is registered under this exact name.
            get<Retrofit>(qualifier = named("BEAN_RETROFIT_CAMEL_CASE_GSON")).create(
                NotificationDeviceApi::class.java
            )
        }
        //NFY::LIST
        block.factory<NewsForYouApi> {
            get<Retrofit>(qualifier = named("BEAN_RETROFIT_CAMEL_CASE_GSON")).create(
                NewsForYouApi::class.java
            )
        }
        block.factory {
            UpdateDeviceOnServerUseCase(
                userRepository = get<UserRepository>(),
                apiService = get<NotificationDeviceApi>()
            )
        }
        // The declared type is the interface from the auth feature, while the object built is the
        // login package implementation imported under an alias; the login and landing view models
        // draw on the same login and device-update use cases.
        block.viewModel<LoginViewModel> {
            LoginViewModelImpl(
                context = get<Context>(),
                useCaseLogin = get<LoginUseCase>(),
                forgotPassworUseCase = get<ForgotPasswordUseCase>(),
                updateDeviceOnServerUseCase = get<UpdateDeviceOnServerUseCase>(),
                userProfileRepository = get<UserProfileRepository>(),
                userRepository = get<UserRepository>(),
                analyticsEventManager = get<AnalyticsManager>()
            )
        }
        block.viewModel {
            TalkViewModel()
        }
        block.viewModel<SenOneSignupViewModel> {
            SenOneSignupViewModelImpl(
                signupUseCase = get<SignupUseCase>()
            )
        }
        block.viewModel<LandingViewModel> {
            LandingViewModelImpl(
                useCaseLogin = get<LoginUseCase>(),
                updateDeviceOnServerUseCase = get<UpdateDeviceOnServerUseCase>(),
                userProfileRepository = get<UserProfileRepository>(),
                userRepository = get<UserRepository>(),
                analyticsEventManager = get<AnalyticsManager>()
            )
        }
        // NewsForYou
        block.viewModel {
            // The push notification slot is filled with PodcastV2ShowPushNotificationUseCase, and
            // the team backup preferences come from TeamsBackupStore imported as BackupSettings.
            NewsForYouViewModel(
                nFYServiceUseCase = get<NFYServiceUseCase>(),
                abstractPushNotificationManager = get<PodcastV2ShowPushNotificationUseCase>(),
                pushNotificationBackupPreferences = get<PushNotificationBackupPreferences>(),
                nFYTeamBackupPreferences = get<BackupSettings>(),
                subscriptionTeamDao = get<KeyValueDao>()
            )
        }
        // Store
        block.factory {
            UserProfileRepository(
                dataStore = get<DataStore<UserProfileData>>(qualifier = named("BEAN_DATA_STORE_USER_PROFILE"))
            )
        }
        // The user profile store, exposed under its interface
        block.factory<IUserProfileRepository> {
            // Each lookup goes through the UserProfileRepository factory above, so this interface
            // and SessionStore receive separate instances that meet only in the DataStore resolved
            // under the user profile qualifier.
            get<UserProfileRepository>() as IUserProfileRepository
        }
        // The session part of the same store (PersistLoginUseCase, the session-token interceptor)
        block.factory<SessionStore> { get<UserProfileRepository>() }
    }
}
