package com.evlario.sen

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import analytics.FirebaseAnalyticsProvider
import analytics.SubscribedShowsCounter
import app.ads2.FixtureAdsInfo
import app.analytics.AnalyticsManager
import app.analytics2.EventLogger
import app.dao.RemoteTabDao
import app.database.AppDatabaseHolder
import app.di2.KoinModules
import app.network.ApiClientFactory
import app.time2.AppInfo
import app.user.repository.UserRepository
import app.work.WorkSupervisor
import auth.AuthApi
import com.evlario.sen.db.AppDatabase
import com.google.firebase.FirebaseApp
import com.squareup.picasso.Picasso
import androidx.work.testing.TestListenableWorkerBuilder
import com.lormeria.sen.data.update.SharedPreferencesMigrationWorker
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The aggregator's graph: what the start, the splash screen and the jobs behind them resolve.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinGraphTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    @Test
    fun definitionsTheStartResolves() {
        FirebaseApp.initializeApp(context)
        val koin = startKoin {
            androidContext(context)
            workManagerFactory()
            modules(KoinModules.create().getModules())
        }.koin

        // SenApplication and SplashActivity
        koin.get<FirebaseAnalyticsProvider>()
        koin.get<UserRepository>()
        koin.get<WorkSupervisor>()
        koin.get<RemoteTabDao>()
        // One app database, the one AppDatabaseHolder opens at start.
        assertSame(AppDatabaseHolder.getDatabase(context), koin.get<AppDatabase>())
        // The servers: sign-in API on its Retrofit, and the feed clients' factory.
        koin.get<AuthApi>()
        koin.get<ApiClientFactory>()
        // Abstract types bound to their concrete classes.
        assertTrue(koin.get<EventLogger>() is FirebaseAnalyticsProvider)
        assertTrue(koin.get<AnalyticsManager>() is SubscribedShowsCounter)
        assertTrue(koin.get<AppInfo>() is FixtureAdsInfo)
        // One onboarding Picasso with one disk cache.
        assertSame(koin.get<Picasso>(named("OnboardingPicasso")), koin.get<Picasso>(named("OnboardingPicasso")))
    }

    @Test
    fun workManagerBuildsTheWorkersFromKoin() {
        FirebaseApp.initializeApp(context)
        startKoin {
            androidContext(context)
            workManagerFactory()
            modules(KoinModules.create().getModules())
        }
        // The app-update migration worker, with its preferences and push use case from the graph.
        val worker = TestListenableWorkerBuilder.from(context, SharedPreferencesMigrationWorker::class.java)
            .setWorkerFactory(KoinWorkerFactory())
            .build()
        assertTrue(worker is SharedPreferencesMigrationWorker)
    }
}
