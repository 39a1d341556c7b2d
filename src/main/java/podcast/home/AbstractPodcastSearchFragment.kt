/*
 * Hosts a Compose search screen whose content is drawn by a results adapter that a subclass
 * supplies. onCreateView observes the view model's results. Each time they are non-null, it passes
 * them to the adapter along with the home listener, the query callbacks and setupSearchViews as
 * the hook that receives a FaradaySearchView. Typed queries reach the view model through
 * SearchCallbacks, and cancel goes to the subclass's onClickCancel. The search view is held only
 * weakly and is released in onDestroyView.
 */
package podcast.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.podcast.ui.HomeActionListener
import app.search.VoiceSearchHandler
import com.lormeria.faraday.view.search.FaradaySearchView
import kotlinx.coroutines.delay
import podcast.search2.PodcastSearchModelAdapter
import podcast.search2.PodcastSearchViewModel
import podcast.search2.SearchModelAdapter
import resources.StringRes
import app.ui.theme.FerdinandComposeTheme as AppTheme
import app.ui4.DimensionUtils
import java.lang.ref.WeakReference

/**
 * PodcastSearchFragment using compose
 */
abstract class AbstractPodcastSearchFragment: Fragment() {

    abstract val searchViewModel: PodcastSearchViewModel
    abstract val searchController: VoiceSearchHandler
    abstract val resultsAdapter: PodcastSearchModelAdapter
    abstract val searchState: HomeActionListener
    abstract val isSearchReady: Boolean

    abstract fun onClickCancel()

    /**
     * Created when the fragment is constructed, with references bound to this instance;
     * onClickCancel is abstract, so cancel events run the subclass's implementation.
     */
    open val searchCallbacks = SearchCallbacks(::onKeywordChange,
        ::onClickCancel)

    /**
     * Stays null until setupSearchViews runs. The weak reference keeps the fragment from holding
     * the view alive on its own.
     */
    private var searchViewRef: WeakReference<FaradaySearchView>? = null

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val ctx = requireContext()

        val composeView = ComposeView(ctx)

        composeView.setContent {

            androidx.compose.material.Scaffold {

                AppTheme {

                    val results = searchViewModel.resultsLiveData.observeAsState()
                    // Nothing is composed until the LiveData holds a value, so the screen starts
                    // empty.
                    results.value?.let {
                        resultsAdapter.compose(it, searchState, searchCallbacks, this::setupSearchViews)
                    }

                }

            }
        }

        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Does nothing if setupSearchViews never ran or if the view has already been collected.
        searchViewRef?.get()?.let {
            DimensionUtils.release(it)
        }
    }

    private fun onKeywordChange(cs: CharSequence?) {
        searchViewModel.setKeyword(cs)
    }

    open fun setupSearchViews(faradaySearchView: FaradaySearchView) {

        searchViewRef = WeakReference(faradaySearchView)

        // When search is ready, voice recognition starts at once. Otherwise the field requests
        // focus after a 200 ms delay, and that work runs only while the lifecycle is at least
        // STARTED.
        if (isSearchReady) {
            searchController.startVoiceRecognition(requireContext())
        }
        else {
            lifecycleScope.launchWhenStarted {
                delay(200)
                faradaySearchView.requestFocus()
            }
        }

        // Runs in both branches, after voice recognition has started or focus has been scheduled.
        searchController.attachSearchView(requireActivity(), faradaySearchView)
        faradaySearchView.setHint(StringRes.searchHint)

    }

    /**
     * Converts SearchListener events into calls to the two functions it was given.
     */
    class SearchCallbacks(
        private val _onKeywordChange: (CharSequence?) -> Unit,
        private val _onClickCancel: () -> Unit): SearchModelAdapter.SearchListener {

        override fun onQueryChanged(query: CharSequence?) {
            _onKeywordChange(query)
        }

        override fun onCancel() {
            _onClickCancel()
        }

    }


}
