/*
 * Supplies the podcast home screen built on PodcastHomeFragment with its list adapter, view model
 * and click handler, taken from Koin or built here. Creating the fragment asks the work supervisor
 * to download podcasts. Each resume logs a screen-view event, then on a background coroutine reads
 * the first settings snapshot and publishes the catch-up tab's position into ProgressState. Card
 * clicks go through ModelActionHandler to navigation helpers, and awaitView builds the toolbar
 * from the landing activity's current destination.
 */
package com.evlario.sen.ui.telviLia.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.lormeria.sen.data.model.server.SettingsResponse
import com.evlario.sen.ui.landing.LandingActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.Navigable
import navigation.ProgressState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.qualifier.named
import app.podcast.ui.HomeActionListener
import app.podcast.ui.PodcastHomeFragment
import podcast.home.PodcastHomeAdapter
import app.telvilia.PodcastV2Navigation
import app.home.PodcastComposeHomeViewModel
import geo.FerdinandPreferences as UserPreferences
import app.persistence.unstructured.UnstructuredRepository
import ui.audio.navigateToSubscription as navigateOnError
import ui.audio.navigateToSearch as navigateOnToggle
import ui.audio.navigateToShowList as navigateToList
import ui.audio.navigateToPodcastShow as navigateToPodcast
import ui.audio.playPodcast
import timber.log.Timber
import app.base.AnalyticsTrackable
import app.work.WorkSupervisor
import app.work2.downloadPodcasts

class PodcastV2HomeFragment : PodcastHomeFragment(), AnalyticsTrackable {
	private val podcastViewModel: PodcastComposeHomeViewModel by koinViewModel()

	private val homeHandler: PodcastHomeAdapter by inject()

	private val modelActionHandler: HomeActionListener = ModelActionHandler(this)
	private val identifier: String = BottomBarIdentifier.CatchupIdentifier.name
	val tracker: AnalyticsManager by inject()

	private val settingsRepository: UserPreferences by inject()

	private val preferences: WorkSupervisor by inject()

	private val trackerHelper: PodcastV2Navigation =
		PodcastV2Navigation(this.tracker)

	/**
	 * Computed once, while the fragment is constructed; runBlocking holds the constructing thread
	 * until the preference read returns, and later preference changes are not seen by this
	 * instance.
	 */
	private val isPlaylistFeatureOn: Boolean = runBlocking {
		settingsRepository.getAutoplayAudioPreference()
	}

	var toolbarView: View? = null

	/**
	 * Settings come from the repository bound under this qualifier; onResume reads only its first
	 * emitted value.
	 */
	private val settingsStore: UnstructuredRepository<SettingsResponse> by inject(named("BEAN_SETTINGS_REPOSITORY"))

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		preferences.downloadPodcasts()
	}

	private var job: Job? = null
	override fun onDestroyView() {
		super.onDestroyView()
		job?.cancel()
	}

	override fun onResume() {
		super.onResume()
		trackActivityCreated(requireActivity(), null, tracker::trackPodcastsHome)
		try {
			// A fresh scope is made on every resume and is not bound to the fragment lifecycle;
			// failures inside the coroutine reach the handler, so the catch below only sees errors
			// raised while launching.
			CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
				Timber.e(e, "While updating selected tab index.")
			}).launch {
				// Publishes the position of the catch-up tab (-1 when absent)
				settingsStore.observe().firstOrNull()?.tabsList?.let { tabList ->
					val index = tabList.indexOfFirst { it.identifier == "catchup" }
					// The value is written back on lifecycleScope, which runs on the main thread;
					// with tab identifiers home, catchup, live the published value is 1, and when
					// no settings or tab list arrive nothing is published.
					lifecycleScope.launch {
						ProgressState.progressValue.value = index
					}
				}
			}

		} catch (e: Exception) {
			Timber.e(e, "While updating selected tab index.")
		}

	}

	/**
	 * Holds only the fragment and maps each listener callback onto a navigation or playback
	 * extension called on it.
	 */
	class ModelActionHandler(private val fragment: Fragment) : HomeActionListener {
		override fun onToggle(open: Boolean) {
			fragment.navigateOnToggle(open)
		}

		override fun onSelect(model: PodcastHomeAdapter.CardModel) {
			// Featured and section cards both open the show page with the flag false, episode
			// cards start playback directly, and any other card type only logs.
			when (model) {
				is PodcastHomeAdapter.CardModel.FeaturedPodcastCardModel -> fragment.navigateToPodcast(
					model.podcastV2Featured.showId,
					false
				)

				is PodcastHomeAdapter.CardModel.MyEpisodeCardModel -> fragment.playPodcast(
					model.audioNotificationData
				)

				is PodcastHomeAdapter.CardModel.PodcastSectionCardModel -> fragment.navigateToPodcast(
					model.podcastShowSection.showId, false
				)

				is PodcastHomeAdapter.CardModel.AllShowsCardModel -> fragment.navigateToList(null, "All Shows")
				is PodcastHomeAdapter.CardModel.PodcastCategoryCardModel -> fragment.navigateToList(
					model.podcastShowCategory.categoryId,
					model.podcastShowCategory.toolbarTitle
				)
				else -> Timber.d("Click action is not yet implemented for model $model")
			}
		}

		/**
		 * The title argument is ignored; every error leads to the same navigation.
		 */
		override fun onError(title: String) {
			fragment.navigateOnError()
		}
	}

	override val listRenderer: PodcastHomeAdapter
		get() = homeHandler

	override val clickListener: HomeActionListener
		get() = modelActionHandler

	override val viewModel: PodcastComposeHomeViewModel
		get() = podcastViewModel

	/**
	 * When the host is not LandingActivity or has no current destination, toolbarView keeps
	 * whatever an earlier call stored, so null comes back only if none was ever built.
	 */
	override suspend fun awaitView(): View? {
		val landingActivity = (requireActivity() as? LandingActivity)
		landingActivity?.navController?.currentDestination?.let { controller ->
			toolbarView = landingActivity.getToolbarLayoutForCompose(
				requireContext(),
				controller,
				arguments
			)
		}
		return toolbarView
	}

	/**
	 * Null when the fragment is detached or its activity does not implement Navigable.
	 */
	override val analyticsTracker: Navigable?
		get() = activity as? Navigable
}
