package base

import androidx.fragment.app.Fragment
import app.base.AnalyticsTrackable
import authui.BaseAuthViewModel

/** A sign-in step: it names the form's view model and the screen that follows it. */
abstract class BaseFragment : Fragment(), AnalyticsTrackable {

    abstract val viewModel: BaseAuthViewModel

    abstract fun navigateToNext()
}
