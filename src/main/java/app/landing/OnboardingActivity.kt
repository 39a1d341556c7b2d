/*
 * Runs first-run and per-launch setup for the activities that extend it. setUpOnboarding reads a
 * stored run counter to pick one of three steps: turn on default push topics, open the state
 * onboarding screen, or ask for the notification permission. It then bumps the counter and, for a
 * logged-in user, registers the device with the server. onCreate starts two coroutines that rerun
 * on every resume. One shows the geolocation sheet, forces autoplay on and stores the device ID
 * once; the other registers update tasks and runs them.
 */
package app.landing

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auto.UpdateDeviceOnServerUseCase
import app.backup.PushNotificationBackupPreferences
import app.crashlytics.AppNavDirections
import app.geolocation.AustralianState
import app.push.notifications.PodcastTopicSubscriber
import app.ui.navigate
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import com.lormeria.sen.data.update.AppUpdateManager
import com.lormeria.sen.data.update.SharedPreferencesMigrationWorker
import com.evlario.sen.ui.settings.OnBoardGeolocationBottomSheet
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Nothing in this class calls setUpOnboarding, so that step runs only when a subclass or other
 * caller invokes it, while setupAppLaunches always starts from onCreate.
 */
abstract class OnboardingActivity : ToolbarActivity() {

    /**
     * Which step runs depends on how many times this was called before. The first call sees 0 and
     * enables all four push switches and topic subscriptions. The second sees 1 and opens state
     * onboarding unless the saved state is NZ. The third and every later call see 2 or more and
     * ask for the permission.
     */
    suspend fun setUpOnboarding() {
        if (preferences.getAppRunCount() == 0) {
            settingsRepository2.setAnnouncementsPushNotificationSwitch(true)
            settingsRepository2.setNewsPushNotificationSwitch(true)
            settingsRepository2.setNFYPushNotificationSwitch(true)
            settingsRepository2.setPodcastEpisodesPushNotificationSwitch(true)
            hiService.updateNotifications(true)
            hiService.updateAllTeamsTopics(true)
        }

        if (preferences.getAppRunCount() == 1) {
            val riskCountry = preferences.getCurrentState().state
            if (riskCountry != AustralianState.NZ) {
                navigate(AppNavDirections.actionStateOnboarding())
            }
        }

        if (preferences.getAppRunCount() >= 2) {
            requestNotificationPermission()
        }
        // Incremented after the checks so they all see this call's starting value; moving it up
        // would shift every step by one call.
        preferences.incrementAppRunCount()

        val sharedPreferences = getSharedPreferences("AppPreferences", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // commit writes synchronously on the calling thread, and the value is set to true on every
        // call.
        editor.putBoolean("ShouldUseLoudspeaker", true)
        editor.commit()

        lifecycleScope.launch {
            // A null from firstOrNull, meaning the flow closed without emitting, is treated the
            // same as being logged out.
            if(sessionRepository.isLoggedIn().firstOrNull() != true) return@launch
            val hasBeenAddedToServer = syncManager.getIfDeviceAddedToServer()
            if(!hasBeenAddedToServer) {
                onboardingRepository.addDevice()
            }
        }

    }

    private fun setupAppLaunches() {
        lifecycleScope.launch {
            // The block starts each time the activity reaches RESUMED and is cancelled when it
            // drops below, so these checks repeat on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // While the flag stays false the sheet is requested on each resume; the tag check
                // in showDomainsSheet keeps it from stacking.
                if (!preferences.isGeoFeatureUpdated()) showDomainsSheet()

                if (preferences.getAutoplayAudioPreferenceFlag().not())
                    preferences.updateAutoplayAudioPreference(true)

                if (!syncManager.hasDeviceIdBeenSet()) {
                    val androidId = getAndroidId(applicationContext)
                    // The ID is stored only once, and a null from the settings provider leaves it
                    // unset so a later resume tries again.
                    if (androidId != null) syncManager.updateDeviceId(androidId)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A separate coroutine, so registering and running update work on each resume does
                // not wait on the block above.
                registerUpdateMigrations()
            }
        }
    }

    private fun showDomainsSheet() {
        if (supportFragmentManager.findFragmentByTag("sheet_domains") != null) return
        val onBoardGeolocationBottomSheet = OnBoardGeolocationBottomSheet.newInstance()
        onBoardGeolocationBottomSheet.show(supportFragmentManager, "sheet_domains")
    }

    // Update task for the podcast onboarding: opens that screen and reports success
    private fun initAnalytics(): Boolean {
        navigate(AppNavDirections.actionPodcastOnboarding())
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAppLaunches()
    }

    override fun onStart() {
        super.onStart()
    }

    private suspend fun registerUpdateMigrations() {
        // Both tasks are added before runAllWork, so that call can see them.
        updateManager.addOnAppUpdate(SharedPreferencesMigrationWorker.getOnAppUpdate(this))
        updateManager.addOnAppUpdate(
            AppUpdateManager.OnAppUpdate(
                triggerVersion = 2002029L,
                UUID = "UI_PodcastV2Onboarding"
            ) { initAnalytics() }
        )
        // run all work we should have to register to update
        updateManager.runAllWork()
    }

    /**
     * registerForActivityResult must run before the activity starts; a property initializer runs
     * at construction, which meets that. The result callback is empty, so the user's choice is not
     * acted on here.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (isPermissionGranted(permission)) return

        // When the system says a rationale should be shown, no request is made at all.
        if (!shouldShowRequestPermissionRationale(permission)) {
            timber.log.Timber.d("Permission is not granted. Asking user to grant the permission...")
            notificationPermissionLauncher.launch(permission)
        }

    }

    private fun isPermissionGranted(requestedPermission: String): Boolean {
        val permissionAlreadyGranted = ContextCompat.checkSelfPermission(baseContext, requestedPermission) == PackageManager.PERMISSION_GRANTED
        if (permissionAlreadyGranted) {
            timber.log.Timber.v("Requested Permission %s granted ", requestedPermission)
        } else {
            timber.log.Timber.v("Requested Permission %s NOT granted ", requestedPermission)
        }
        return permissionAlreadyGranted
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Koin's inject is a lazy delegate, so each dependency is resolved on first access, not at
     * construction.
     */
    private val updateManager by inject<AppUpdateManager>()
    private val hiService by inject<PodcastTopicSubscriber>()
    private val settingsRepository2 by inject<PushNotificationBackupPreferences>()
    private val syncManager by inject<UserRepository>()
    private val sessionRepository by inject<UserProfileRepository>()
    private val onboardingRepository by inject<UpdateDeviceOnServerUseCase>()
    private val preferences by inject<geo.FerdinandPreferences>()
}
