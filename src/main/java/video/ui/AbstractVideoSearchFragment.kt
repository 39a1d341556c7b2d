/*
 * Hosts a Compose search screen for video. Keyword edits from the SearchListener are debounced
 * with a Timer before they reach the presenter. The presenter's results LiveData is observed and
 * passed to searchCallbacks.compose. That call hands the FaradaySearchView back through
 * setupSearchViews, which starts voice search or focuses the field. A weak reference to the view
 * lets onDestroyView hide the keyboard.
 */
package video.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.search.VoiceSearchHandler
import app.strings.SearchStrings
import app.ui.theme2.MaxwellComposeTheme
import app.ui4.hideKeyboard
import app.videosearch.SearchModelAdapter
import app.videosearch.VideoSearchModelAdapter
import app.videosearch.VideoSearchViewModel
import com.lormeria.faraday.view.search.FaradaySearchView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import videohome.VideoHomeAdapter
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

abstract class AbstractVideoSearchFragment : Fragment() {

    abstract val searchPresenter: VideoSearchViewModel
    abstract val searchCallbacks: VideoSearchModelAdapter
    abstract val composeContent: DefaultSearchListener
    abstract val searchController: VoiceSearchHandler
    abstract val isSearchReady: Boolean

    /**
     * Weak, so the fragment does not keep the search view reachable. It is null until
     * setupSearchViews runs, and get() can return null after collection.
     */
    private var searchViewRef: WeakReference<FaradaySearchView?>? = null

    /**
     * Assigned only here, so the results observer always starts from an empty list.
     */
    private var keywords: List<VideoHomeAdapter.VideoHomeModel> = emptyList()
    private var keywordTimer = Timer()
    private val debounceDelayMs = 1000L

    /**
     * Built at construction from bound references, so subclass overrides of onClickCancel are the
     * ones invoked.
     */
    open val searchListener: SearchListener = SearchListener(::onKeywordChange, ::onClickCancel)

    // Passes the keyword to the presenter after debounceDelayMs
    fun onKeywordChange(keyword: CharSequence?) {
        // The pending call is cancelled and a new Timer is created, so only the latest keyword is passed.
        keywordTimer.cancel()
        // A cancelled Timer rejects new tasks, so scheduling needs a fresh instance. For example,
        // typing "a" then "ab" within 1000 ms leaves only "ab" to be sent.
        keywordTimer = Timer()
        keywordTimer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own background thread, not the main thread.
                searchPresenter.setKeyword(keyword)
            }
        }, debounceDelayMs)
    }

    abstract fun onClickCancel()

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Scaffold {
                    MaxwellComposeTheme {
                        // orEmpty turns a null LiveData value into an empty list before it is
                        // copied into a List.
                        val results = searchPresenter.results.observeAsState(keywords).value.orEmpty().toList()
                        searchCallbacks.compose(
                            results,
                            composeContent,
                            searchListener,
                            ::setupSearchViews
                        )
                    }
                }
            }
        }
    }

    open fun setupSearchViews(faradaySearchView: FaradaySearchView){
        searchViewRef = WeakReference(faradaySearchView)

        // When search is ready, voice recognition starts at once. Otherwise the field is focused
        // 200 ms later in a coroutine that is cancelled with the fragment's lifecycle.
        if (isSearchReady) {
            searchController.startVoiceRecognition(requireContext())
        } else {
            lifecycleScope.launch {
                delay(200)
                faradaySearchView.requestFocus()
            }
        }

        // Runs in both branches, after recognition has started or focus has been scheduled.
        searchController.attachSearchView(requireActivity(), faradaySearchView)

        faradaySearchView.setHint(SearchStrings.searchHint)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Does nothing if setupSearchViews never ran or the view has already been collected.
        searchViewRef?.get()?.hideKeyboard()
    }

    /**
     * Subclasses supply onResult; the other four callbacks are final no-ops they cannot override.
     */
    abstract class DefaultSearchListener: ProfileCallbacks {
        final override fun setLoading(loading: Boolean) {
            // no-op
        }

        final override fun showTitle(title: String) {
            // no-op
        }

        final override fun showError(title: String) {
            // no-op
        }

        final override fun onItemSelected(model: VideoHomeAdapter.VideoHomeModel.ShowSectionsModel) {
            // no-op
        }
    }

    /**
     * Adapts the two function references to SearchModelAdapter.SearchListener, forwarding each
     * callback unchanged.
     */
    class SearchListener(
        private val _onKeywordChange: (CharSequence?) -> Unit,
        private val _onClickCancel: () -> Unit,
    ): SearchModelAdapter.SearchListener {
        override fun onCancel() {
            _onClickCancel()
        }

        override fun onKeywordChanged(keyword: CharSequence?) {
            _onKeywordChange(keyword)
        }
    }
}

/** Shows [hint] in the empty search field. */
private fun FaradaySearchView.setHint(@StringRes hint: Int) {
    // hint is a string resource id, resolved by the EditText.
    editText.setHint(hint)
}
