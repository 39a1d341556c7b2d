package app.ferdinand.today

import app.today.compose.TodayComposeAdapter
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2Response
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.RadioStreamsSafeInsertionCount
import com.evlario.sen.today.domain.FerdinandTodayResponse
import geo.FerdinandTodayPreferences
import geo.NewsSource
import app.geolocation.AustralianState
import app.geolocation.LocationRegion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class FerdinandTodayViewModel(private val ferdinandPreferences: FerdinandTodayPreferences) {

    private inner class ListStateCollector: FlowCollector<List<TodayComposeAdapter.TodayUiModel>?> {
        override suspend fun emit(itemState: List<TodayComposeAdapter.TodayUiModel>?) {
            // Each emitted list, including null, replaces the live data value outright.
            publishItems(itemState)
        }

        suspend fun publishItems(itemState: List<TodayComposeAdapter.TodayUiModel>?) {
            sectionItemsLiveData.value = itemState
        }
    }

    private class ChunkedFlow(private val upstream: Flow<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>, private val count: Int) :
        Flow<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>> {
        override suspend fun collect(collector: FlowCollector<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>>) {
            upstream.collect(ChunkedCollector(collector, count))
        }
    }

    // Splits the cards into groups of at most `count` entries
    private class ChunkedCollector(private val downstream: FlowCollector<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>>, private val count: Int) : FlowCollector<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>> {
        override suspend fun emit(models: List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>) {
            // chunked requires a positive count and throws otherwise; the last group may be
            // shorter, e.g. 5 cards with count 2 give groups of 2, 2 and 1.
            downstream.emit(models.filterNotNull().chunked(count))
        }
    }

    private class NextMatchFlow(private val upstream: Flow<FixtureOddsV2Response?>) : Flow<FixtureOddsV2Response> {
        override suspend fun collect(collector: FlowCollector<FixtureOddsV2Response>) {
            upstream.collect(NextMatchCollector(collector))
        }
    }

    private class NextMatchCollector(private val downstream: FlowCollector<FixtureOddsV2Response>) : FlowCollector<FixtureOddsV2Response?> {
        override suspend fun emit(response: FixtureOddsV2Response?) {
            // Null responses are dropped rather than forwarded, so downstream only ever sees
            // non-null fixtures and simply waits when none arrive.
            if(response != null) downstream.emit(response)
        }
    }


    private class LiveStreamsFlow(private val upstream: Flow<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>>, private val title: String?, private val viewModel:FerdinandTodayViewModel) : Flow<TodayComposeAdapter.TodayUiModel.ListenLiveModel> {
        override suspend fun collect(collector: FlowCollector<TodayComposeAdapter.TodayUiModel.ListenLiveModel>) {
            upstream.collect(LiveStreamsCollector(collector, title, viewModel))
        }
    }

    private class LiveStreamsCollector(private val downstream: FlowCollector<TodayComposeAdapter.TodayUiModel.ListenLiveModel>, private val title: String?, private val viewModel:FerdinandTodayViewModel) : FlowCollector<List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>> {
        override suspend fun emit(streams: List<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>) {

            // The state is read on every emission, so a changed location is reflected the next
            // time streams arrive; the flag is true only for AustralianState.OTHER.
            downstream.emit(TodayComposeAdapter.TodayUiModel.ListenLiveModel(title ?: "Listen to SEN", viewModel.ferdinandPreferences.getCurrentState().state == AustralianState.OTHER, streams))
        }
    }

    private class StreamResponsesFlow(private val upstream: Flow<List<RadioStream>>, private val viewModel: FerdinandTodayViewModel) : Flow<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>> {
        override suspend fun collect(collector: FlowCollector<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>) {
            upstream.collect(StreamResponseCollector(collector, viewModel))
        }
    }

    private class StreamResponseCollector(
        private val downstream: FlowCollector<List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>>,
        private val viewModel: FerdinandTodayViewModel) : FlowCollector<List<RadioStream>> {

        override suspend fun emit(streams: List<RadioStream>) {

            downstream.emit(streams.map { stream ->

                val nowPlayingChannel = viewModel.ferdinandTodayUseCase.getNowPlayingChannel(
                    stream.id, viewModel.accessTodayResponseFlow().first())

                // No show is looked up when the stream has no now-playing channel; the card then
                // carries nulls for both.
                val nowPlayingShow = nowPlayingChannel?.let { channel ->
                    viewModel.ferdinandTodayUseCase.getCurrentShow(channel)
                }

                TodayComposeAdapter.TodayCardModel.ListenLiveCardModel(stream, nowPlayingChannel, nowPlayingShow)
            })
        }
    }

    private suspend fun invokeTyped(
        items: List<RadioStream>,
        params: RadioStreamsSafeInsertionCount?,
    ): List<RadioStream> = radioStreamSorter.getSortedRadioStreams(
        items,
        params?.safeInsertionCount ?: 100000
    )

    private suspend fun applyTodayNews(response: FerdinandTodayResponse?, regionInfo: LocationRegion) {
        val primaryKey = "primary"

        // Only the first section carrying both news and a region map is used; later matching
        // sections are ignored, and a null response or section list does nothing.
        response?.todaySectionResponses?.firstOrNull { it?.news != null && it.topNewsByRegion != null }
            ?.let { newsSection ->

            val newsSource = ferdinandPreferences.getTopNews()

            // Local news prefers the user's state, otherwise the chosen source, otherwise the primary entry
            var prioritisedKey = newsSection.topNewsByRegion?.keys?.let { keys ->

                when {
                    // LOCAL only uses the state's own key when the region map has one; otherwise
                    // it falls through to matching the source code itself, then to "primary".
                    newsSource == NewsSource.LOCAL && keys.contains(regionInfo.state.code) -> {

                            regionInfo.state.code
                    }
                     keys.contains(newsSource.code) -> {
                        newsSource.code
                    }
                    else -> primaryKey
                }
            } ?: primaryKey

            // Nothing is applied when the map lacks the chosen key, including "primary" when no
            // other key matched, so a section without a primary entry is skipped.
            newsSection.topNewsByRegion.takeIf {
                it?.containsKey(prioritisedKey) == true
            }?.let { it.getValue(prioritisedKey) }
        }
    }

    private fun applyTodayVideos(response: FerdinandTodayResponse?, regionInfo: LocationRegion) {
        val primaryKey = "primary"

        response?.todaySectionResponses?.firstOrNull { it?.videos != null && it.topVideosByRegion != null }
            ?.let { videoSection ->

                val prioritisedKey = videoSection.topVideosByRegion?.keys
                    ?.let { topVideoKeys ->
                        regionInfo.state.code.takeIf {
                            topVideoKeys.contains(it)
                        } ?: primaryKey
                    } ?: primaryKey

                videoSection.topVideosByRegion.takeIf {
                    it?.containsKey(prioritisedKey) == true
                }?.let { it.getValue(prioritisedKey) }
            }
    }

}
