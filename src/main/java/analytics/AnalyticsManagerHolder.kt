package analytics

import androidx.lifecycle.MutableLiveData

/**
 * App-wide analytics state: the user's expat and stadium status (null until known) and the name of
 * the screen last left, as the feedback diagnostics and the landing screen read them.
 */
object AnalyticsManagerHolder {
    val isExpat = MutableLiveData<Boolean>()
    val isStadium = MutableLiveData<Boolean>()
    val screenName = MutableLiveData<String>()
}
