package monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Follows which activity is in front: the application registers it for the activity lifecycle
 * and it holds the fully qualified class name of the last resumed activity (null once that one
 * pauses).
 */
object ActivityMonitor : Application.ActivityLifecycleCallbacks {

    private val currentActivityName = MutableLiveData<String?>()

    fun currentActivityName(): LiveData<String?> = currentActivityName

    override fun onActivityResumed(activity: Activity) {
        currentActivityName.value = activity.javaClass.name
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivityName.value == activity.javaClass.name) currentActivityName.value = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
