package base

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Base of the app's Application class; SenApplication does the start-up work in its onCreate.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Firebase is started before the subclass uses Analytics and Crashlytics; when a merged
        // manifest's FirebaseInitProvider has already started it, this returns that instance.
        FirebaseApp.initializeApp(this)
    }
}
