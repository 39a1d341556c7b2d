/*
 * Hosts a Compose home page in a fragment. Sections from the view model's LiveData are passed to
 * the list renderer together with the click listener and a view that is obtained asynchronously.
 * Subclasses supply the view model, the renderer, the listener and the suspend function that
 * produces that view.
 */
package app.podcast.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.home.PodcastComposeHomeViewModel
import podcast.home.PodcastHomeAdapter
import theme.ComposePage

abstract class PodcastHomeFragment : Fragment() {


    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val compose = ComposeView(requireContext()).apply {
            // Makes fragment transitions animate the whole ComposeView as one unit.
            isTransitionGroup = true
            // The composition is disposed when the fragment's view lifecycle is destroyed, so it
            // lives only as long as this view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                Scaffold(Modifier) {
                    ComposePage {
                        // mView starts as null and is set once by awaitView. The state change
                        // triggers recomposition, so the renderer may first get a null view and
                        // then the awaited one.
                        var mView by remember {
                            mutableStateOf<View?>(null)
                        }
                        LaunchedEffect(Unit) {
                            mView = awaitView()
                        }

                        // Nothing is rendered while the LiveData holds no value.
                        viewModel.sectionsLiveData.observeAsState().value?.let {
                            listRenderer.compose(
                                it,
                                clickListener,
                                mView
                            )
                        }

                    }
                }
            }
        }

        return compose
    }

    abstract val viewModel: PodcastComposeHomeViewModel

    abstract val listRenderer: PodcastHomeAdapter

    abstract val clickListener: HomeActionListener

    /**
     * Called once each time the LaunchedEffect enters composition, and it may return null.
     */
    abstract suspend fun awaitView(): View?
}
