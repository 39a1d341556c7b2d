/*
 * Sets up the app process at launch. onCreate forces light mode, registers ActivityMonitor, starts
 * Koin, plants a Timber tree, logs an app-open event, gets the database and starts ads. It then
 * hands Bootstrap.run and the debug-environment default to unawaited IO coroutines. The injected
 * properties resolve through Koin on first access, so initErrorHandling must run before
 * initLoggingTrees and setupDebugModeConfig.
 */
package com.evlario.sen

import android.app.ActivityManager
import analytics.FirebaseAnalyticsProvider
import app.crashlytics.CrashlyticsLogger
import app.database.AppDatabaseHolder
import app.di2.KoinModules
import app.logging.AppLogTree
import app.user.repository.UserRepository
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import monitor.ActivityMonitor
import org.koin.core.logger.Level
import base.BaseApplication
import tracking.Tracker
import binding.BindingMapper
import startup.Bootstrap
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin

open class SenApplication : BaseApplication() {

    /**
     * Resolved lazily from Koin on first access; reading it before startKoin has run throws.
     */
    val sessionManager: FirebaseAnalyticsProvider by inject()

    val environmentRepository: UserRepository by inject()

    override fun onCreate() {
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityMonitor)
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
        initErrorHandling()
        initLoggingTrees()
        logAppOpenEvent()
        initLogger()
        initAds()
        // onCreate does not wait for Bootstrap.run, so the steps below can run before it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            Bootstrap.run(this@SenApplication)
        }
        DataBindingUtil.setDefaultComponent(BindingMapper())
        setupDebugModeConfig()
        // Any throwable from this lookup is swallowed, so this log line cannot stop startup.
        try {
            val am = getSystemService(ActivityManager::class.java)
            am?.let {
                Timber.i(
                    "Background restriction: %s ",
                    am.isBackgroundRestricted
                )
            }
        } catch (_: Throwable) {
        }
    }

    open fun initErrorHandling() {
        val crashLoggerPrinter = AndroidLogger(Level.ERROR)
        // initialize Koin
        startKoin {
            modules(KoinModules.create().getModules())
            //init with Android Context
            androidContext(applicationContext)
            workManagerFactory()
        }
    }

    fun initLoggingTrees() {
        // The enabled branch turns on Tracker, sends Timber output through AppLogTree over a
        // CrashlyticsLogger, and sets the user id through the Koin-injected sessionManager.
        if (!isLoggingEnabled()) {
            Timber.plant(Timber.DebugTree())
        } else {
            Tracker.getInstance().setEnabled(true)
            Timber.plant(
                AppLogTree(
                    CrashlyticsLogger(),
                )
            )
            sessionManager.setUserId()
        }
    }

    fun initAds() {
        MobileAds.initialize(this) {}
    }

    fun setupDebugModeConfig() {
        // Example: a stored environment of null or "" is replaced by the production string
        // resource, while any non-empty value is kept.
        CoroutineScope(Dispatchers.IO).launch {
            // fall back to the production environment when none is stored
            val environment = environmentRepository.getDebugModeEnvironment()
            val isEmpty = environment.isNullOrEmpty()
            if (isEmpty)
                environmentRepository.updateDebugModeEnvironment(applicationContext.getString(R.string.debug_mode_environment_production))
        }
    }

    fun logAppOpenEvent() {
        FirebaseAnalytics.getInstance(this).apply {
            setAnalyticsCollectionEnabled(true)
            val bundle = null
            logEvent("app_open", bundle)
        }
    }

    fun initLogger() {
        // Only obtains the database through AppDatabaseHolder; the returned instance is not kept.
        AppDatabaseHolder.getDatabase(this)
    }

    companion object {

        private val DEBUG_ENABLED = true

        fun isDebugMode(): Boolean {
            return DEBUG_ENABLED
        }

        fun isLoggingEnabled(): Boolean {
            return true
        }

        fun isAdsEnabled(): Boolean = true

        var isMaccas = false
        /**
         * The ads flag under the name the ad configurations read it by.
         */
        val sessionManager: Boolean get() = isAdsEnabled()
    }

}
