package com.evlario.sen.today.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ferdinand.today.FerdinandTodayView
import app.ferdinand.today.FerdinandTodayViewModel
import app.network.UpdateAttributeServiceUseCase
import app.persistence.unstructured.UnstructuredRepository
import app.today.compose.TodayComposeAdapter
import app.today.compose.TodayComposeAdapter.TodayCardModel
import com.lormeria.sen.data.TodaySyncResponse
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import podcast.featured.FeaturedPodcastV1
import streamcards.StreamCard.CardModel
import timber.log.Timber
import videohome.VideoHomeAdapter

/** The Today start tab: the sections of [FerdinandTodayViewModel] drawn by [TodayComposeAdapter]. */
class FerdinandTodayFragment : Fragment() {

    internal val todayViewModel: FerdinandTodayViewModel by lazy(FerdinandTodayViewModelProvider(this, null, null))
    internal val contentRepository: TodayComposeAdapter by lazy(TodayComposeAdapterProvider(this, null, null))
    private val updateAttributeServiceUseCase by lazy(ServiceProviderFour(this, null, null))
    private val todaySyncRepository by inject<UnstructuredRepository<TodaySyncResponse>>(named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY"))
    internal val controller by lazy {
        FerdinandTodayController(updateAttributeServiceUseCase, todaySyncRepository, PlayRadioStreamReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { Scaffold { ScaffoldComposable(this@FerdinandTodayFragment).renderScaffold(it) } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        todayViewModel.getFixtureOddsEventsLiveData().observe(viewLifecycleOwner) { it?.let(TodayOddsObserver(this)) }
        todayViewModel.getFixtureOddsResultsLiveData().observe(viewLifecycleOwner) { it?.let(LiveOddsObserver(this)) }
    }

    override fun onResume() {
        super.onResume()
        // Today is the first tab of the bottom bar
        lifecycleScope.launch(block = OnResumeSuspendLambda(0))
    }

    internal fun starPodcastAudio(podcast: FeaturedPodcastV1) {
        findNavController().navigate(TodayFragmentDirections.actionPodcastsV2(false))
    }

    internal fun topVideoOnClick(model: VideoHomeAdapter.CardModel) {
        findNavController().navigate(TodayFragmentDirections.actionTodayFragmentDefault())
    }

    internal fun trackTodayOdds(oddId: String?) {
        Timber.d("Today odds tapped: %s", oddId)
    }

    /** What the Today sections call back into; live-radio taps go through [ClickCardSuspendLambda]. */
    inner class FerdinandTodayController(
        val updateAttributeServiceUseCase: UpdateAttributeServiceUseCase,
        val todaySyncRepository: UnstructuredRepository<TodaySyncResponse>,
        val onStreamCallback: ((RadioStream) -> Unit)?
    ) : FerdinandTodayView {
        override fun showMatchInfo(teamOne: String, teamTwo: String) = Unit
        override fun showCountdown(millis: Long) = Unit
        override fun showLoading() = Unit
        override fun hideProgress() = Unit
        override fun showPlayer(cardModel: TodayCardModel) {
            if (cardModel is TodayCardModel.ListenLiveCardModel) {
                viewLifecycleOwner.lifecycleScope.launch(block = ClickCardSuspendLambda(cardModel, this))
            }
        }
        override fun showStreamList(cardModel: CardModel) = Unit
        override fun showEmptyState() = Unit
        override fun showLocationName(name: String?) = Unit
        override fun showWarning() = Unit
        override fun hideWarning() = Unit
        override fun showError(message: String?) { Timber.w("Today: %s", message) }
    }
}

/** The sync edition stored for a live stream, kept under the stream id (SettingsChannelPersistenceGrunt). */
internal fun UnstructuredRepository<TodaySyncResponse>.getTodaySync(streamId: String) = observeKey(streamId)
