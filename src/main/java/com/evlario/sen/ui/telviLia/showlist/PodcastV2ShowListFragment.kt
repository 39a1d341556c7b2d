/*
 * Gives the base show list screen its view model, its filter values taken from navigation
 * arguments, and a click handler that opens a show profile. The same filter values pick the
 * analytics event on each resume. onResume also reads the first settings emission off the main
 * thread and publishes the catch-up tab position through ProgressState.
 */
package com.evlario.sen.ui.telviLia.showlist

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsManager
import app.base.AnalyticsTrackable
import app.click.ClickConfig
import app.click.ClickPayload
import app.home.ClickAction
import app.persistence.unstructured.UnstructuredRepository
import app.ui.navigate
import app.ui.section.SectionConfig
import com.lormeria.sen.data.model.server.SettingsResponse
import timber.log.Timber
import geo.FerdinandPreferences as FeaturePreferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import navigation.Navigable
import navigation.ProgressState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import podcast.PodcastV2ShowListFragmentArgs
import podcast.showlist.BaseShowListFragment
import podcast.showlist.ShowListViewModel

class PodcastV2ShowListFragment : BaseShowListFragment(), AnalyticsTrackable {

    override val analyticsManager: AnalyticsManager by inject()
    private val featurePreferences: FeaturePreferences by inject()
    private val settingsRepository: UnstructuredRepository<SettingsResponse> by inject(
        named(
            "BEAN_SETTINGS_REPOSITORY"
        )
    )
    /**
     * Runs while the fragment is being constructed and blocks that thread until the preference is
     * read, so the value stays fixed for this instance. It must stay declared above the init
     * block, which reads it.
     */
    private val isPlaylistFeatureOn = runBlocking {
        featurePreferences.getAutoplayAudioPreference()
    }
    private val args by navArgs<PodcastV2ShowListFragmentArgs>()

    companion object

    /**
     * Deferred with lazy because navArgs reads the fragment's arguments, which are not yet set at
     * construction. A categoryId of 0 becomes null, so callers see no category.
     */
    private val categoryIdValue: Long? by lazy {
        val value = args.categoryId
        if (value == 0L) null else value
    }

    private val emptyString: String = ""

    private val searchKeywordValue: String? by lazy {
        val value = args.searchKeyword
        if (value.isBlank()) null else value
    }
    override val viewModel: ShowListViewModel get() {
        return showListViewModel
    }

    private val showListViewModel: ShowListViewModel by viewModel()

    override val categoryId: Long? get() = categoryIdValue

    /**
     * Returns the search keyword rather than a category name, and trackScreen depends on it being
     * non-null only when a keyword was given.
     */
    override val categoryName: String? get() = searchKeywordValue

    private val clickConfig: ClickConfig

    init {
        clickConfig = SectionConfig(
            onItemClick = ::onItemClick,
            enabled = isPlaylistFeatureOn
        )
    }

    /**
     * Only show clicks navigate, always with a non-translucent status bar, and any other payload
     * is ignored.
     */
    private fun onItemClick(clickPayload: ClickPayload) {
        when (clickPayload) {
            is ClickAction.ClickShowAction -> {
                navigate(
                    PodcastV2ShowListDirections.actionPodcastV2ShowProfile(
                        showId = clickPayload.showId,
                        isStatusBarTranslucent = false
                    )
                )
            }

            else -> Unit
        }
    }


    override val carouselClickHelper: ClickConfig get() {
        return clickConfig
    }

    /**
     * The category id wins over the keyword. With categoryId 5 and keyword "jazz" the category
     * event fires. With only "jazz" the branch yields null and the safe call skips tracking. With
     * neither, the all-shows event fires.
     */
    private fun trackScreen(activity: Activity) {
        when {
            categoryId != null -> analyticsManager::trackPodcastsCategory
            categoryName != null -> null
            else -> analyticsManager::trackPodcastsAllShows
        }?.invoke(activity)
    }

    override val analyticsTracker: Navigable? get() {
        return if (activity is Navigable) activity as Navigable else null
    }

    override fun onResume() {
        super.onResume()
        trackActivityCreated(requireActivity(), null, ::trackScreen)
        try {
            // The scope is not tied to the fragment lifecycle. Failures inside the coroutine reach
            // the exception handler, so the surrounding catch only sees errors thrown while
            // launching.
            CoroutineScope(Dispatchers.Default + CoroutineExceptionHandler { _, e ->
                Timber.e(e, "While updating selected tab index.")
            }).launch {
                // Publishes the position of the catch-up tab, or -1 when it is missing
                settingsRepository.observe().firstOrNull()?.let { response ->
                    response.tabsList?.indexOfFirst { it.identifier == "catchup" }?.let { index ->
                        lifecycleScope.launch {
                            // The value is posted back through lifecycleScope so the write happens
                            // on the main thread. Nothing is published when settings never emit or
                            // tabsList is null. With tabs ["home", "catchup"] the published value
                            // is 1.
                            ProgressState.progressValue.value = index
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "While updating selected tab index.")
        }
    }
}
