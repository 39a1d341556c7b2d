/*
 * Renders a match-day section: a header with the model's title, then one odds card for each
 * non-null event in the model's list. compose is the entry point and calls composeOdds for each
 * event. composeOdds hands drawing to the injected news odds adapter and supplies only the click
 * handler. Tapping an event opens its match info on the given view.
 */
package app.today.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import news.compose.NewsOddsComposeAdapter
import app.ferdinand.today.FerdinandTodayView as TodayView

class NextMatchComposeView(val newsV2OddsComposeAdapter: NewsOddsComposeAdapter):
    CarouselModelAdapter() {
    @Composable
    fun compose(model: TodayComposeAdapter.TodayUiModel.MatchDayModel, view: TodayView?) {
        Column(modifier = Modifier) {
            // A null or empty list draws nothing, not even the header, so only an empty Column is
            // left.
            model.list?.let { list ->
                if(list.isNotEmpty()) {
                    Box(modifier = Modifier.padding(horizontal = horizontalPadding())) {
                        // The header uses the same horizontalPadding() as the cards in
                        // SenzMigrationCardComposeAdapter, while the odds cards below use a fixed
                        // 16.dp.
                        composeHeader(title = model.title)
                    }
                    list.forEach { response ->
                        if (response != null) {
                            composeOdds(response, view)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun composeOdds(response: FixtureOddsV2EventResponse, view: TodayView?){
        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 0.dp)
            .padding(horizontal = 16.dp)){
            // The tap does nothing when eventUrl is null, empty or only whitespace, or when no
            // view was passed.
            newsV2OddsComposeAdapter.composeEvent(response, eventOnClick = {
                response.eventUrl?.let { url ->
                    if(url.isNotBlank() && view != null) {
                        view.showMatchInfo(url, response.eventTrackingTitle)
                    }
                }
            })
        }
    }
}
