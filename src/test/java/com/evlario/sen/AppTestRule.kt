package com.evlario.sen

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.di2.KoinModules
import com.google.firebase.FirebaseApp
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.Shadows.shadowOf

/**
 * What the tests of the started program share: before and after each test it clears what an
 * earlier test left started (Koin, Firebase, WorkManager) and gives back the uncaught-exception
 * handler, which Crashlytics replaces with one that ends the JVM.
 */
class AppTestRule : ExternalResource() {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun before() = clear()

    override fun after() = clear()

    private fun clear() {
        stopKoin()
        FirebaseApp.getApps(context).forEach { it.delete() }
        WorkManagerImpl.setDelegate(null)
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    /** Builds and starts the application class [name] the way the system does. */
    fun startApplication(name: String = SenApplication::class.java.name) {
        // Firebase's session reporting fails off-device and throws on its own threads.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        refuseServiceBinds()
        val app = Class.forName(name).getDeclaredConstructor().newInstance() as Application
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(app, (context as ContextWrapper).baseContext)
        app.onCreate()
    }

    /** Firebase and the aggregator's Koin graph, without the rest of the application's start. */
    fun startGraph(vararg extra: Module) {
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        refuseServiceBinds()
        FirebaseApp.initializeApp(context)
        startKoin { androidContext(context); modules(KoinModules.create().getModules() + extra) }
    }

    /**
     * Robolectric answers binds with a null binder: Firebase's session client would throw on a background
     * thread (Crashlytics then ends the JVM) and Room's invalidation client on the main thread.
     */
    private fun refuseServiceBinds() =
        listOf(MultiInstanceInvalidationService::class.java.name, "com.google.firebase.sessions.SessionLifecycleService")
            .forEach { shadowOf(context as Application).declareComponentUnbindable(ComponentName(context.packageName, it)) }

    /** Work done off the main thread posts back to it: run the main looper until [done] ([times] 50 ms waits at most). */
    fun idleUntil(times: Int = 600, done: () -> Boolean) {
        repeat(times) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(50) }
    }
}
