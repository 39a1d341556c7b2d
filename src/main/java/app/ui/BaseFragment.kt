package app.ui

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsManager
import app.base.AnalyticsTrackable
import helpers.ActivityHelper
import navigation.Navigable
import org.koin.android.ext.android.get

abstract class BaseFragment : Fragment(), AnalyticsTrackable{

    open val viewModel: AnalyticsManager by lazy { get() }

    /** Undoes what the screen set on its host activity; screens call release when their view goes. */
    val activityHelper: ActivityHelper by lazy { get() }

    override fun showMessage(replacementMessage: String) {
        super.showMessage(replacementMessage)
    }

    override fun endTracking() {
        super.endTracking()
    }

    /**
     * Resolves the tracker from the host; if the host is missing or not Navigable this returns
     * null.
     */
    override val analyticsTracker: Navigable? get() = activity as? Navigable
}
