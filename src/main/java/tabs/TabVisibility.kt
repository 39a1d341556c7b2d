package tabs

import analytics.AnalyticsManagerHolder
import androidx.lifecycle.LiveData

/** Whether the tabs and rows for subscribers show: the user's stadium subscription and expat status (null until known). */
object TabVisibility {
    fun subscriptionLiveData(): LiveData<Boolean> = AnalyticsManagerHolder.isStadium

    fun expatLiveData(): LiveData<Boolean> = AnalyticsManagerHolder.isExpat
}
