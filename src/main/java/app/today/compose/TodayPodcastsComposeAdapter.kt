/*
 * Renders the podcast section of a Today feed. It draws a header above one card per episode, and
 * each card shows artwork, a relative time, a playback-status label, the title, the show name and
 * the duration. Compose walks the model's list and passes each episode to ComposeCard, which lays
 * out the image and delegates the text to ComposeText. The only shared mutable state is activeId,
 * and whatever the caller writes into it (through getTitleState) is read by every card while it
 * composes. Taps and header actions are forwarded to the optional TodayPodcastHandler, and when
 * the handler is null they do nothing.
 */
package app.today.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import fonts.adjustedFontSize as scaledFontSize
import handler.TodayPodcastHandler
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import app.today.compose.TodayComposeAdapter.TodayCardModel
import app.today.compose.TodayComposeAdapter.TodayUiModel
import ui.theme.dark.DayNightColors
import time.TimeAgoFormatter
import time.formatDuration
import com.evlario.sen.R
import java.util.Locale

/**
 * The formatter is injected so that every card turns its episode timestamp into relative text the
 * same way.
 */
class TodayPodcastsComposeAdapter(
    private val faradayDateFormatter: TimeAgoFormatter
) : CarouselModelAdapter() {

    /**
     * The card height, the square artwork and the text box all use this single value, so changing
     * it resizes the whole card consistently.
     */
    private val imageSize = 92.dp

    // Id of the episode currently playing, compared against each card's episode id
    val activeId = mutableStateOf<String?>(null)

    /**
     * Returns the same MutableState instance rather than a copy, so a caller that sets value here
     * makes the cards that read activeId.value recompose with the active label.
     */
    fun getTitleState() = activeId

    /**
     * Draws the section only when the list has items, so an empty list produces an empty Column
     * with no header at all.
     */
    @Composable
    fun Compose(model: TodayUiModel.PodcastModel, podcastTodayHandler: TodayPodcastHandler?) {
        Column {
            if (model.list.isNotEmpty()) {
                Box(modifier = Modifier.padding(horizontal = edgePadding)) {
                    composeHeader(
                        header = model.title,
                        onBackClick = { podcastTodayHandler?.hideProgress() }
                    )
                }
                // The index is used only to flag the final card, which drops its bottom gap; in a
                // three-item list, only index 2 gets isLastInCategory = true.
                for ((index, it) in model.list.withIndex()) {
                    ComposeCard(
                        model = it,
                        handler = podcastTodayHandler,
                        isLastInCategory = index == model.list.size - 1,
                    )
                }
            }
        }
    }

    /**
     * Builds one fixed-height card whose whole row is tappable; the text half takes whatever width
     * the artwork leaves.
     */
    @Composable
    private fun ComposeCard(
        model: TodayCardModel.PodcastCardModel,
        handler: TodayPodcastHandler?,
        isLastInCategory: Boolean,
    ) {
        // Cards are separated by a 16dp bottom padding, and the last one gets 0dp so no trailing
        // gap follows the section.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = edgePadding,
                    top = 0.dp,
                    end = edgePadding,
                    bottom = if (isLastInCategory) 0.dp else 16.dp
                )
                .height(imageSize),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(id = R.color.pureWhite),
            elevation = 2.dp,
        ) {
            Row(
                modifier = Modifier
                    .clickable {
                        // Passes the whole card model to the handler; with a null handler the tap
                        // is ignored.
                        handler?.showPlayer(model)
                    }
                    .fillMaxWidth()
            ) {
                // A missing image URL becomes an empty string, so the image composable always
                // receives a non-null url.
                ComposedCardImage(
                    url = model.episode.imageUrl ?: "",
                    modifier = Modifier.size(imageSize),
                    cornerRadius = 0.dp,
                    contentDescription = model.episode.title,
                    contentScale = ContentScale.Fit,
                    placeholder = 2131231682,
                )
                // weight(1f) gives this box all the row width left after the 92dp image, and its
                // height matches the image so the text centres against it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(imageSize)
                        .align(Alignment.CenterVertically)
                ) {
                    ComposeText(model)
                }
            }
        }
    }

    @Composable
    private fun ComposeText(model: TodayCardModel.PodcastCardModel) {
        // Content is centred vertically, and the 10dp spacers at the top and bottom keep the text
        // block off the card edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 10.dp, end = 10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The episode datetime is multiplied by 1000 before formatting (for example
                // 1_700_000 becomes 1_700_000_000), and a null datetime stays null through the
                // safe call.
                Text(
                    text = faradayDateFormatter.convertMillisToTimeAgo(
                        model.episode.datetime?.times(1000),
                        true,
                        true
                    ).uppercase(Locale.ROOT),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = DayNightColors.colorResourcesDayNight(R.color.colorAccentBlackVariant2),
                        fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize),
                        fontWeight = FontWeight.ExtraLight,
                    ),
                )
                // Turns the unplayed percentage into a played percentage, so unplayed 30 gives 70
                // and unplayed 0 gives 100; a null input leaves progress null.
                val progress = model.episode.unplayedPercentageProgress?.let { 100f - it }
                Text(
                    text = when {
                        // The active-episode check comes first, so a currently playing episode
                        // shows the active label whatever its progress. The id is compared as a
                        // string, so activeId must hold episodeId.toString().
                        activeId.value == model.episode.episodeId.toString() -> {
                            stringResource(id = R.string.active_audio_title)
                        }

                        progress == null -> {
                            ""
                        }

                        // For example, unplayed 0.5 gives progress 99.5, which is labelled
                        // completed.
                        progress > 99f -> {
                            stringResource(id = R.string.completed)
                        }

                        // For example, unplayed 30 gives progress 70, which is labelled in
                        // progress; unplayed 100 gives progress 0, which falls through to a blank
                        // label.
                        progress > 0f && progress < 99f -> {
                            stringResource(id = R.string.in_progress)
                        }

                        else -> {
                            ""
                        }
                    }.uppercase(Locale.ROOT),
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(start = 24.dp)
                        .wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = DayNightColors.colorResourcesDayNight(R.color.davysGray75),
                        fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize),
                        fontWeight = FontWeight.ExtraLight,
                    ),
                )
            }
            // The title can wrap to two lines, unlike the single-line labels, and a null title
            // renders as empty text.
            Text(
                text = model.episode.title ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body1.copy(
                    color = DayNightColors.colorResourcesDayNight(R.color.colorAccentBlackVariant1),
                    fontSize = scaledFontSize(MaterialTheme.typography.body1.fontSize),
                    fontWeight = FontWeight.ExtraBold,
                ),
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The show name takes the remaining width with an 18dp end gap, so a long name is
                // ellipsised rather than pushing the duration off the card.
                Text(
                    text = model.episode.showName ?: "",
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(end = 18.dp)
                        .wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = DayNightColors.colorResourcesDayNight(R.color.colorAccentBlackVariant2),
                        fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize),
                        fontWeight = FontWeight.ExtraLight,
                    ),
                )
                // The duration is sized to its content on the right end of the row, so it is never
                // truncated by the show name.
                Text(
                    text = model.episode.length.formatDuration(),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = DayNightColors.colorResourcesDayNight(R.color.colorAccentBlackVariant2),
                        fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize),
                        fontWeight = FontWeight.ExtraLight,
                    ),
                )
            }
            // Mirrors the top spacer so the centred text block has equal space above and below.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
