package app.newssearch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.search.VoiceSearchHandler
import app.strings.SearchStrings
import app.ui.theme2.MaxwellComposeTheme
import app.ui4.hideKeyboard
import com.lormeria.faraday.view.search.FaradaySearchView
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import newshome.NewsV2HomeClickHandler

/**
 * The news search screen: a search field over the articles found for the typed (or spoken)
 * keyword. Subclasses supply the view model, adapter, click handler and voice search.
 */
abstract class AbstractNewsSearchFragment : Fragment() {

    /** The keyword searched for when the screen opens; blank for none. */
    abstract val query: String
    abstract val adapter: NewsV2SearchModelAdapter
    abstract val searchModel: NewsSearchViewModel
    abstract val viewModel: VoiceSearchHandler
    abstract val config: NewsV2HomeClickHandler

    /** When true the screen opens with voice recognition instead of the keyboard. */
    abstract val isSearchEnabled: Boolean

    abstract fun onClickCancel()

    /** Held weakly; only read to hide the keyboard when the view is destroyed. */
    private var searchViewRef: WeakReference<FaradaySearchView?>? = null
    private var keywordTimer = Timer()
    private val debounceDelayMs = 1000L

    open val searchListener: NewsV2SearchAdapter.SearchListener = object : NewsV2SearchAdapter.SearchListener {
        override fun onKeywordChanged(charSequence: CharSequence?) = onKeywordChange(charSequence)
        override fun onCancel() = onClickCancel()
    }

    /** Searches for [keyword] once typing has paused for debounceDelayMs. */
    fun onKeywordChange(keyword: CharSequence?) {
        keywordTimer.cancel()
        keywordTimer = Timer()
        keywordTimer.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch { searchModel.setKeyword(keyword) }
            }
        }, debounceDelayMs)
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (query.isNotBlank()) searchModel.setKeyword(query)
        return ComposeView(requireContext()).apply {
            setContent {
                Scaffold {
                    MaxwellComposeTheme {
                        val results = searchModel.keywordResults.observeAsState(emptyList()).value.orEmpty()
                        adapter.compose(results, config, searchListener, ::setupSearchViews)
                    }
                }
            }
        }
    }

    open fun setupSearchViews(faradaySearchView: FaradaySearchView) {
        searchViewRef = WeakReference(faradaySearchView)
        if (isSearchEnabled) {
            viewModel.startVoiceRecognition(requireContext())
        } else {
            lifecycleScope.launch {
                delay(200)
                faradaySearchView.requestFocus()
            }
        }
        viewModel.attachSearchView(requireActivity(), faradaySearchView)
        faradaySearchView.editText.setHint(SearchStrings.searchHint)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keywordTimer.cancel()
        searchViewRef?.get()?.hideKeyboard()
    }
}
