package services

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.landing.OnboardingActivity
import java.lang.ref.WeakReference

/**
 * Binds the feedback screen's troubleshooting (turning on geolocation, choosing a region) to the
 * activity hosting it: the GPS prompt, permission request and region result all go through that
 * activity. The activity is held weakly and released when it is destroyed.
 */
class ActivityBoundService {

    private var boundActivity: WeakReference<OnboardingActivity>? = null

    fun attach(activity: OnboardingActivity) {
        if (boundActivity?.get() === activity) return
        boundActivity = WeakReference(activity)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (boundActivity?.get() === activity) boundActivity = null
            }
        })
    }
}
