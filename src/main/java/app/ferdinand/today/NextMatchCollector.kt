/*
 * Turns each odds response into a list of events, ordered by the requested event IDs, with their
 * dates parsed.
 */
package app.ferdinand.today

import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2Response
import kotlinx.coroutines.flow.FlowCollector

internal class NextMatchCollector(
    private val collector: FlowCollector<List<FixtureOddsV2EventResponse>>,
    val list: List<String>,
    private val viewModel: FerdinandTodayViewModel
) : FlowCollector<FixtureOddsV2Response> {
    override suspend fun emit(value: FixtureOddsV2Response) {
        // Keeps the first match per ID; IDs that have no match, or a null odds list, are dropped.
        // For example, list [a, b] and a response holding only b emits [b].
        val eventsWithDates = list.mapNotNull { eventID ->
            value.oddsByEventID?.find { it?.eventID == eventID }?.let { response ->
                response.copy(eventDate = viewModel.parseDate(response.eventDate))
            }
        }

        collector.emit(eventsWithDates)
    }
}
