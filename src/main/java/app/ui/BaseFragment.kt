package app.ui

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsManager
import app.base.AnalyticsTrackable
import navigation.Navigable
import org.koin.android.ext.android.get

abstract class BaseFragment : Fragment(), AnalyticsTrackable{

    open val viewModel: AnalyticsManager by lazy { get() }

    override fun showMessage(replacementMessage: String) {
        super.showMessage(replacementMessage)
    }

    override fun hideProgress() {
        super.hideProgress()
    }

    /**
     * Resolves the tracker from the host; if the host is missing or not Navigable this returns
     * null.
     */
    override fun getAnalyticsTracker(): Navigable? = w() as? Navigable
}
