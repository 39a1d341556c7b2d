/*
 * Wraps an odds-response flow so that a collector receives event lists filtered and ordered by
 * list.
 */
package app.ferdinand.today

import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NextMatchFlow2(
    private val flow: Flow<FixtureOddsV2Response>,
    val list: List<String>,
    private val viewModel: FerdinandTodayViewModel
) : Flow<List<FixtureOddsV2EventResponse>> {
    override suspend fun collect(collector: FlowCollector<List<FixtureOddsV2EventResponse>>) {
        // Each collect call wraps its own collector in a new NextMatchCollector and collects the
        // upstream flow through it.
        return flow.collect(
            NextMatchCollector(collector, list, viewModel)
        )
    }
}
