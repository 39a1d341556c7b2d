/*
 * Shows a Compose screen inside a Fragment, with subclasses supplying the view model, adapter,
 * video id and event handler. The view model is started with the video id, and its uiState
 * LiveData is observed as Compose state. The adapter renders each non-null state, with
 * profileEvents passed in as its video controller.
 */
package video.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.ui.theme2.MaxwellComposeTheme
import eltetor.ElteTorAdapter
import eltetor.ElteTorViewModel

abstract class AbstractElteTorFragment : Fragment() {

    abstract val profileViewModel: ElteTorViewModel
    abstract val listAdapter: ElteTorAdapter
    abstract val videoId: Long
    abstract val profileEvents: ProfileEvents

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // kickOff runs during composition, so it is called again whenever this content
                // recomposes.
                Scaffold { paddingValues ->

                    profileViewModel.kickOff(videoId)

                    MaxwellComposeTheme {
                        // observeAsState gives null until the LiveData holds a value, so nothing
                        // is drawn before then.
                        val model = profileViewModel.uiState.observeAsState().value

                        if (model != null) {
                            listAdapter.compose(
                                list = model,
                                videoController = profileEvents,
                            )
                        }
                    }
                }
            }
        }
    }

}
