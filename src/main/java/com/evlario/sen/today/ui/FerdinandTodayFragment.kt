package com.evlario.sen.today.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Scaffold
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.crashlytics.NavGraphDirections
import app.ferdinand.today.FerdinandTodayView
import app.ferdinand.today.FerdinandTodayViewModel
import app.network.UpdateAttributeServiceUseCase
import app.persistence.unstructured.UnstructuredRepository
import app.today.compose.TodayComposeAdapter
import app.today.compose.TodayComposeAdapter.TodayCardModel
import app.video.VideoClickHandler
import app.work2.downloadNewsForYouNews
import com.lormeria.sen.data.TodaySyncResponse
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import podcast.featured.FeaturedPodcastV1
import streamcards.StreamCard.CardModel
import timber.log.Timber
import ui.audio.playPodcast
import ui.audio.playRadioStreamId
import videohome.VideoHomeAdapter

/** The Today start tab: the sections of [FerdinandTodayViewModel] drawn by [TodayComposeAdapter]. */
class FerdinandTodayFragment : Fragment() {

    internal val todayViewModel: FerdinandTodayViewModel by lazy(FerdinandTodayViewModelProvider(this, null, null))
    internal val contentRepository: TodayComposeAdapter by lazy(TodayComposeAdapterProvider(this, null, null))
    private val updateAttributeServiceUseCase by lazy(ServiceProviderFour(this, null, null))
    private val workSupervisor by lazy(WorkSupervisorProvider(this, null, null))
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
        // The "News for you" section shows what this download stores (at most once every 16.7 min).
        workSupervisor.downloadNewsForYouNews()
    }

    override fun onResume() {
        super.onResume()
        // Today is the first tab of the bottom bar
        lifecycleScope.launch(block = OnResumeSuspendLambda(0))
    }

    /** A podcast card plays its episode, queued with the rest of the section. */
    internal fun starPodcastAudio(podcast: FeaturedPodcastV1) {
        playPodcast(podcast.playList)
    }

    /** A video card opens the videos tab. */
    internal fun topVideoOnClick(model: VideoHomeAdapter.CardModel) {
        findNavController().navigate(NavGraphDirections.videos(false))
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
        /** An odds or match row opens the bookmaker's event page in the browser. */
        override fun showMatchInfo(url: String, trackingName: String?) {
            trackTodayOdds(trackingName)
            openLink(url)
        }
        override fun showCountdown(millis: Long) = Unit
        override fun showLoading() = Unit
        override fun hideProgress() = Unit
        override fun showPlayer(cardModel: TodayCardModel) {
            when (cardModel) {
                is TodayCardModel.ListenLiveCardModel ->
                    viewLifecycleOwner.lifecycleScope.launch(block = ClickCardSuspendLambda(cardModel, this))
                is TodayCardModel.PodcastCardModel -> StarPodcastAudioReference(this@FerdinandTodayFragment)(cardModel.episode)
                is TodayCardModel.VideoCardModel ->
                    TopVideoOnClickReference(this@FerdinandTodayFragment)(VideoHomeAdapter.CardModel.ShowSectionsCardModel(cardModel.showVideo))
                // A watch-live card plays its live video with its pre-roll tag (the live ad tag startVideo passes through).
                is TodayCardModel.WatchLiveCardModel -> cardModel.video.let {
                    VideoClickHandler().openVideoPage(this@FerdinandTodayFragment, it.title.orEmpty(), it.mediaUrl.orEmpty(), true,
                        it.preRollAdUrl, it.subtitle, it.mediaId)
                }
                is TodayCardModel.NewsCardModel -> cardModel.news.url?.let(::openLink)
                is TodayCardModel.NewsNFYCardModel -> cardModel.news?.url?.let(::openLink)
                else -> Unit
            }
        }
        override fun showPlayer(cardModel: VideoHomeAdapter.CardModel) = topVideoOnClick(cardModel)
        /** A scores button carries the address of the channel to play. */
        override fun showPlayer(link: String) = playRadioStreamId(link)
        override fun showStreamList(cardModel: CardModel) = Unit
        override fun showEmptyState() = Unit
        override fun showLocationName(name: String?) = Unit
        override fun showWarning() = Unit
        override fun hideWarning() = Unit
        override fun showError(message: String?) { Timber.w("Today: %s", message) }
    }

    private fun openLink(url: String) {
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            .onFailure { Timber.w(it, "Cannot open %s", url) }
    }
}

/** The sync edition stored for a live stream, kept under the stream id (SettingsChannelPersistenceGrunt). */
internal fun UnstructuredRepository<TodaySyncResponse>.getTodaySync(streamId: String) = observeKey(streamId)
