/*
 * Renders the Today feed as one lazy column, handing each TodayUiModel entry to the child adapter
 * or view that draws that kind of section. The parent holds shared mutable states for the title,
 * the region and the news and video odds; outside code writes them through the getters at the
 * bottom. Each composition of compose copies those values into the matching states of the children
 * before the list is built, so children read them from their own state. composeModel chooses the
 * child with a when over the sealed TodayUiModel, so a new section subclass is drawn only once it
 * has a branch there. TodayCardModel subclasses wrap server responses for the single cards inside
 * a section.
 */
package app.today.compose

import app.ads.AdComposedView
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.carousel.CarouselModelAdapter
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import com.lormeria.maxwell.core.domain.persistence.BaseImageResponseParcel
import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse
import com.lormeria.maxwell.feature.video.domain.network.VideoFeaturedResponse
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.server.SenzMigrationResponse
import com.lormeria.sen.data.model.server.WageringTaglineResponse
import com.evlario.sen.today.domain.BreakingNewsItemResponse
import com.evlario.sen.today.domain.ButtonFixturesResponse
import com.evlario.sen.today.domain.FixtureResponse
import com.evlario.sen.today.domain.MedalTallyItemResponse
import app.ferdinand.today.FerdinandTodayView
import app.geolocation.LocationRegion
import app.notification2.AudioNotificationDataStreaming
import podcast.featured.FeaturedPodcastV1
import androidx.compose.material.MaterialTheme
import app.video.mapping.ShowVideo

/**
 * The first six collaborators are kept as constructor properties; the other nine are plain
 * parameters, copied into private fields with shorter names below.
 */
class TodayComposeAdapter constructor(
    private val listenLiveComposeAdapter: ListenLiveComposeAdapter,
    private val watchLiveComposeAdapter: WatchLiveComposeAdapter,
    private val todayVideosComposeAdapter: TodayVideosComposeAdapter,
    private val todayNewsComposeAdapter: TodayNewsComposeAdapter,
    private val todayNewsForYouComposeAdapter: TodayNewsForYouComposeAdapter,
    private val todayPodcastsComposeAdapter: TodayPodcastsComposeAdapter,
    gamblingHelpComposedView: GamblingHelpComposedView,
    breakingNewsComposedView: BreakingNewsComposedView,
    worldCupScoresComposedView: WorldCupScoresComposedView,
    worldCupCountDownComposeView: WorldCupCountDownComposeView,
    geoWarningComposeView: GeoWarningComposeView,
    nextMatchComposeView: NextMatchComposeView,
    userGreetingsTodayComposedView: UserGreetingsTodayComposedView,
    medalTallySectionComposeAdapter: MedalTallySectionComposeAdapter,
    senzMigrationCardComposeAdapter: SenzMigrationCardComposeAdapter

) : CarouselModelAdapter() {

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getTitleState() declared further down. The state starts as null, and compose copies it into
     * the listen live, podcasts and World Cup scores children.
     */
    @get:JvmName("titleStateHolder")
    val titleState: MutableState<String?> = mutableStateOf(null)
    /**
     * Copied only into the listen live adapter's region state. The JvmName avoids a clash with
     * getRegionState().
     */
    @get:JvmName("regionStateHolder")
    val regionState: MutableState<AudioNotificationDataStreaming?> = mutableStateOf(null)
    private val gamblingHelpView: GamblingHelpComposedView = gamblingHelpComposedView
    private val breakingNewsView: BreakingNewsComposedView = breakingNewsComposedView
    private val worldCupScoresView: WorldCupScoresComposedView = worldCupScoresComposedView
    private val worldCupCountdownView: WorldCupCountDownComposeView = worldCupCountDownComposeView
    private val geoWarningView: GeoWarningComposeView = geoWarningComposeView
    private val nextMatchView: NextMatchComposeView = nextMatchComposeView
    private val userGreetingsView: UserGreetingsTodayComposedView = userGreetingsTodayComposedView
    private val fixtureOddsState: MutableState<List<FixtureOddsV2EventResponse>?> =
        mutableStateOf(null)
    /**
     * Copied only into the news adapter. The JvmName avoids a clash with getNewsOddsState().
     */
    @get:JvmName("newsOddsStateHolder")
    val newsOddsState: MutableState<List<FixtureOddsV2EventResponse>?> = mutableStateOf(null)
    /**
     * Copied only into the videos adapter. The JvmName avoids a clash with getVideoOddsState().
     */
    @get:JvmName("videoOddsStateHolder")
    val videoOddsState: MutableState<List<FixtureOddsV2EventResponse>?> =
        mutableStateOf(null)

    private val medalTallyComposeAdapter: MedalTallySectionComposeAdapter =
        medalTallySectionComposeAdapter
    private val senzMigrationComposeAdapter: SenzMigrationCardComposeAdapter =
        senzMigrationCardComposeAdapter

    /**
     * Draws the whole feed in list order and then adds a trailing gap. The lifecycleOwner,
     * activity and fragment arguments are passed through to composeModel, where only the geo
     * warning uses them.
     */
    @Composable
    fun compose(
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
        fragment: Fragment,
        list: List<TodayUiModel>,
        ferdinandController: FerdinandTodayView,
    ) {
        // Push the shared states into the child adapters before composing
        listenLiveComposeAdapter.getTitleState().value = titleState.value
        // Region goes to the listen live adapter alone. No other child is given it here.
        listenLiveComposeAdapter.getRegionState().value = regionState.value
        todayPodcastsComposeAdapter.getTitleState().value = titleState.value
        worldCupScoresView.getTitleState().value = titleState.value
        // The news and video odds go to different children, so a write to newsOddsState does not
        // reach the videos section.
        todayNewsComposeAdapter.getNewsOddsState().value = newsOddsState.value
        todayVideosComposeAdapter.getVideoOddsState().value = videoOddsState.value

        // Reading the parent states above subscribes this composable to them, so a write to any of
        // them recomposes it and copies the new values down again. The background colour is the
        // theme's background colour.
        LazyColumn(modifier = Modifier.background(MaterialTheme.colors.background)) {
            // The index is ignored and no key is given, so items are identified by position.
            // Inserting or removing a model shifts the identity of every entry after it.
            itemsIndexed(list) { _, model ->
                composeModel(
                    lifecycleOwner, activity, fragment, model, ferdinandController
                )
            }
            // A 24 dp spacer after the last model leaves a gap at the bottom of the scrolled list.
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * Each ad gets a 24 dp gap above it. The ad content is drawn from the wrapped base ad model.
     */
    @Composable
    private fun composeAdView(uiModel: TodayUiModel.AdModel) {
        Spacer(modifier = Modifier.height(24.dp))
        AdComposedView(uiModel.baseAdModel)
    }

    @Suppress("LongMethod") @Composable
    fun composeModel(
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
        fragment: Fragment,
        model: TodayUiModel,
        ferdinandController: FerdinandTodayView,
    ) {
        // The ad, gambling help, empty and medal tally branches are the only ones that do not pass
        // ferdinandController to the child.
        when (model) {
            is TodayUiModel.ListenLiveModel -> {
                listenLiveComposeAdapter.Compose(model, ferdinandController)
            }

            is TodayUiModel.WatchLiveModel -> {
                watchLiveComposeAdapter.Compose(model, ferdinandController)
            }

            is TodayUiModel.AdModel -> {
                composeAdView(model)
            }

            is TodayUiModel.VideosModel -> {
                // A tapped card opens the player with that card's video. "More" only triggers the
                // controller's loading state, and the controller is also passed as the view.
                todayVideosComposeAdapter.Compose(
                    model,
                    onCardClick = { vid -> ferdinandController.showPlayer(vid) },
                    onMoreClick = { ferdinandController.showLoading() },
                    view = ferdinandController
                )
            }

            is TodayUiModel.GamblingHelpModel -> {
                gamblingHelpView.Compose(model)
            }

            is TodayUiModel.EmptyModel -> {
                // EmptyModel carries no data and shows the geo warning. This is the only branch
                // that uses the lifecycle owner, activity and fragment.
                geoWarningView.compose(lifecycleOwner, activity, fragment)
            }

            is TodayUiModel.NewsModel -> {
                todayNewsComposeAdapter.Compose(model, ferdinandController)
            }

            is TodayUiModel.NewsForYouModel -> {
                todayNewsForYouComposeAdapter.compose(model, ferdinandController)
            }

            is TodayUiModel.PodcastModel -> {
                todayPodcastsComposeAdapter.Compose(model, ferdinandController)
            }

            is TodayUiModel.MatchDayModel -> {
                nextMatchView.compose(model, ferdinandController)
            }

            is TodayUiModel.BreakingNewsModel -> {
                breakingNewsView.compose(model, ferdinandController)
            }

            is TodayUiModel.WorldCupScoresModel -> {
                worldCupScoresView.compose(model, ferdinandController)
            }

            is TodayUiModel.WorldCupCountdownModel -> {
                worldCupCountdownView.compose(model, ferdinandController)
            }

            is TodayUiModel.UserGreetingsTodayModel -> {
                // Greetings are the only
                // view given a plain string model.
                userGreetingsView.Compose(model, ferdinandController)
            }

            is TodayUiModel.MedalTallySectionModel -> {
                medalTallyComposeAdapter.ComposeMedalTallySection(model)
            }

            is TodayUiModel.SenzMigrationModel -> {
                senzMigrationComposeAdapter.composeSenzMigration(model, ferdinandController)
            }
        }
    }

    /**
     * Returns the same state instance that compose reads, so setting its value recomposes the feed
     * and pushes the odds down to the news adapter.
     */
    fun getNewsOddsState(): MutableState<List<FixtureOddsV2EventResponse>?> {
        return newsOddsState
    }

    /**
     * Same instance that compose copies into the videos adapter's odds state.
     */
    fun getVideoOddsState(): MutableState<List<FixtureOddsV2EventResponse>?> {
        return videoOddsState
    }

    fun getRegionState(): MutableState<AudioNotificationDataStreaming?> {
        return regionState
    }

    fun getTitleState(): MutableState<String?> {
        return titleState
    }

    /**
     * Each subclass is one section of the Today feed. composeModel maps each one to exactly one
     * child renderer.
     */
    @Suppress("unused")
    sealed class TodayUiModel {
        /**
         * streamsList is a list of lists of listen live cards, a nested grouping that is handed
         * whole to the listen live adapter.
         */
        data class ListenLiveModel(
            val title: String,
            val isOtherRegion: Boolean,
            val streamsList: List<List<TodayCardModel.ListenLiveCardModel>>,
        ) : TodayUiModel()

        data class WatchLiveModel(
            val title: String,
            val list: List<TodayCardModel.WatchLiveCardModel>,
        ) : TodayUiModel()

        data class PodcastModel(
            val title: String,
            val list: List<TodayCardModel.PodcastCardModel>,
        ) : TodayUiModel()

        /**
         * The fixture list may be null, so the next match view receives the section even when no
         * fixtures are present.
         */
        data class MatchDayModel(
            val title: String,
            val list: List<FixtureOddsV2EventResponse>?,
        ) : TodayUiModel()

        /**
         * The list is typed as the base TodayCardModel, so it can hold any card subclass, not only
         * news cards.
         */
        data class NewsModel(
            val title: String,
            val list: List<TodayCardModel>,
        ) : TodayUiModel()

        data class AdModel(
            val baseAdModel: BaseAdView.BaseAdModel,
        ) : TodayUiModel()

        /**
         * Unlike NewsModel, the card list here may be null.
         */
        data class NewsForYouModel(
            val title: String,
            val list: List<TodayCardModel>?,
        ) : TodayUiModel()

        /**
         * Like NewsModel, the list takes the base card type rather than VideoCardModel alone.
         */
        data class VideosModel(
            val title: String,
            val list: List<TodayCardModel>,
        ) : TodayUiModel()

        /**
         * A singleton with no fields, because the geo warning it triggers needs no data from the
         * model.
         */
        object EmptyModel : TodayUiModel()

        data class GamblingHelpModel(
            val gamblingHelpCardModel: TodayCardModel.GamblingHelpCardModel,
        ) : TodayUiModel()

        data class BreakingNewsModel(
            val newsCardModel: TodayCardModel.BreakingNewsCardModel,
        ) : TodayUiModel()

        data class WorldCupScoresModel(
            val title: String,
            val worldCupScoresCardModel: TodayCardModel.WorldCupScoresCardModel,
        ) : TodayUiModel()

        data class WorldCupCountdownModel(
            val title: String,
            val worldCupCountdownModel: TodayCardModel.WorldCupCountdownCardModel,
        ) : TodayUiModel()

        data class UserGreetingsTodayModel(
            val todayGreetings: String,
        ) : TodayUiModel()

        /**
         * Only the section title and sponsor image are optional at this level. The tally itself is
         * always present, though its own fields may be null.
         */
        data class MedalTallySectionModel(
            val sectionTitle: String?,
            val sponsorImage: BaseImageResponseParcel?,
            val medalTallyModel: TodayCardModel.MedalTallyCardModel,
        ) : TodayUiModel()

        data class SenzMigrationModel(
            val senzMigrationCardModel: TodayCardModel.SenzMigrationCardModel
        ) : TodayUiModel()
    }

    /**
     * Card-level models wrapping server responses or parsed values for single cards within a
     * section.
     */
    sealed class TodayCardModel {
        /**
         * The now-playing channel and show are nullable, so a stream card can exist without
         * current programme data.
         */
        data class ListenLiveCardModel(
            val radioStream: RadioStream, val nowPlayingChannel: ChannelResponse?, val nowPlayingShow: ShowResponse?,
        ) : TodayCardModel()

        data class WatchLiveCardModel(
            val video: VideoFeaturedResponse,
        ) : TodayCardModel()

        data class PodcastCardModel(
            val episode: FeaturedPodcastV1,
        ) : TodayCardModel()

        /**
         * The date is carried as a separate string next to the article response.
         */
        data class NewsCardModel(
            val news: NewsArticleResponse, val date: String,
        ) : TodayCardModel()

        /**
         * Unlike NewsCardModel, the article may be null and there is no date field.
         */
        data class NewsNFYCardModel(
            val news: NewsArticleResponse?,
        ) : TodayCardModel()

        data class VideoCardModel(
            val showVideo: ShowVideo,
        ) : TodayCardModel()

        /**
         * Holds only a nullable id rather than a fixture response.
         */
        data class OddCardModel(
            val oddId: String?,
        ) : TodayCardModel()

        data class GamblingHelpCardModel(
            val wageringTaglineResponse: WageringTaglineResponse?,
        ) : TodayCardModel()

        data class BreakingNewsCardModel(
            val newsItem: BreakingNewsItemResponse,
        ) : TodayCardModel()

        /**
         * The region is required, while the sponsor image, fixtures and buttons may each be null.
         */
        data class WorldCupScoresCardModel(
            val currentRegion: LocationRegion,
            val sponsorImageURL: String?,
            val fixtures: List<FixtureResponse>?,
            val buttons: List<ButtonFixturesResponse>?,
        ) : TodayCardModel()

        /**
         * Every field is nullable, so a countdown card can be built with none of its values set.
         */
        data class WorldCupCountdownCardModel(
            val type: String?,
            val start: Long?,
            val backgroundImage: String?,
            val sponsorImageURL: String?,
        ) : TodayCardModel()

        /**
         * Header, colour, total and the item list are each optional.
         */
        data class MedalTallyCardModel(
            val header: String?,
            val color: String?,
            val total: Long?,
            val listTallies: List<MedalTallyItemResponse>?,
        ) : TodayCardModel()

        data class SenzMigrationCardModel(
            val senzMigrationResponse: SenzMigrationResponse?,
        ) : TodayCardModel()
    }
}
