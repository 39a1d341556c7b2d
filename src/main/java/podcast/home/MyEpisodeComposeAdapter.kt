/*
 * Draws the "my episodes" section of the podcast home screen as a Compose column: a styled title
 * followed by either an empty placeholder card or one card per episode. compose picks the branch
 * from the model's card list and search flag, composeCards lays out each card, and composeCard
 * builds an image plus a text block drawn by composeText. The listener is passed down unchanged;
 * card taps call onSelect and non-search title taps call onError. composeText also observes the
 * shared current-media LiveData, so any playback change recomposes the status label of every card.
 */
package podcast.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.carousel.CarouselModelAdapter
import app.ads.MaxwellComposedCardImage as NetworkImage
import app.playback.PlaybackState as CurrentMediaHolder
import app.podcast.showprofile.extractListenState
import app.podcast.ui.HomeActionListener
import app.resources.ids.R
import app.theme.R as ThemeR
import fonts.adjustedFontSize as adjustFontSize
import time.TimeAgoFormatter
import time.formatDuration

/**
 * Adapter for the my-episodes carousel model; edgePadding, used for horizontal insets, is not
 * declared in this class.
 */
class MyEpisodeComposeAdapter : CarouselModelAdapter() {
    /**
     * Entry point for one section model; it reads only title, isSearch and myEpisodeCardList.
     */
    @Composable
    fun compose(model: PodcastHomeAdapter.ComposeModel.MyEpisodeComposeModel, listener: HomeActionListener?) {
        Column {
            // With no cards, search mode draws nothing at all, while normal mode shows the title
            // over an empty placeholder.
            if (model.myEpisodeCardList.isEmpty()) {
                if (!model.isSearch) {
                    composeTitle(
                        text = model.title,
                        style = MaterialTheme.typography.h6.copy(
                            color = colorResource(ThemeR.color.section_title),
                            fontSize = adjustFontSize(MaterialTheme.typography.h6.fontSize)
                        ),
                        modifier = Modifier.padding(horizontal = edgePadding)
                    )
                    // Sits in the section so the title has a card-shaped block under it while the
                    // list is empty.
                    composePlaceHolder()
                }
            } else {
                // Only the non-search title is clickable and reports its title to the listener's
                // onError; the search title is plain text. A null listener makes the tap do
                // nothing.
                if (!model.isSearch)
                    composeTitle(
                        text = model.title,
                        style = MaterialTheme.typography.h6.copy(
                            color = colorResource(ThemeR.color.section_title),
                            fontSize = adjustFontSize(MaterialTheme.typography.h6.fontSize)
                        ),
                        modifier = Modifier.padding(horizontal = edgePadding),
                        onClick = { listener?.onError(model.title) }
                    )
                else composeTitle(
                    text = model.title,
                    style = MaterialTheme.typography.h6.copy(
                        color = colorResource(ThemeR.color.section_title),
                        fontSize = adjustFontSize(MaterialTheme.typography.h6.fontSize)
                    ),
                    modifier = Modifier.padding(horizontal = edgePadding)
                )
                // Only reached when the list has at least one card.
                composeCards(model.myEpisodeCardList, listener)
            }
        }
    }

    /**
     * One fixed-height card for a single episode; the whole row, image included, is the tap
     * target.
     */
    @Composable
    private fun composeCard(model: PodcastHomeAdapter.CardModel.MyEpisodeCardModel, listener: HomeActionListener?) {
        // The height is fixed at 94dp to match the square image, so the text block must fit in
        // that height; the title wraps to at most two lines and the other rows to one.
        Card(
            elevation = 2.dp,
            modifier = Modifier.fillMaxWidth()
                .padding(start = edgePadding, top = 0.dp, end = edgePadding, bottom = 16.dp)
                .height(94.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.card_background)
        ) {
            // A null listener leaves the row clickable but the tap does nothing.
            Row(modifier = Modifier.fillMaxWidth().clickable { listener?.onSelect(model) }) {
                // A null image URL is passed as an empty string, with the episode placeholder
                // drawable supplied for the image.
                NetworkImage(
                    model.episodeWithState.episode.imageUrl ?: "",
                    Modifier.size(94.dp),
                    0.dp,
                    0.dp,
                    contentDescription = model.episodeWithState.episode.title,
                    contentScale = ContentScale.Crop,
                    placeholder = R.drawable.episode_placeholder
                )
                // weight(1f) gives the text all width left after the 94dp image, and the box
                // centres it vertically inside the card.
                Box(modifier = Modifier.weight(1f).wrapContentHeight().align(Alignment.CenterVertically)) {
                    composeText(model)
                }
            }
        }
    }

    /**
     * Cards are emitted in list order, stacked by the caller's Column, so a list of n cards yields
     * n cards of 94dp plus 16dp bottom padding each.
     */
    @Composable
    open fun composeCards(model: List<PodcastHomeAdapter.CardModel.MyEpisodeCardModel>, listener: HomeActionListener?) {
        // The index from forEachIndexed is not used; each card gets the same listener.
        model.forEachIndexed { _, card ->
            composeCard(card, listener)
        }
    }

    /**
     * An empty card with a minimum height of 80dp and no content or click handling.
     */
    @Composable
    private fun composePlaceHolder() {
        // Uses fixed 16dp side padding rather than edgePadding, unlike the title and the episode
        // cards.
        Card(
            elevation = 4.dp,
            shape = RoundedCornerShape(8.dp),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 10.dp).heightIn(min = 80.dp)
        ) {
        }
    }

    /**
     * Three rows: published age and playback status, the episode title, then show name and
     * duration.
     */
    @Composable
    private fun composeText(model: PodcastHomeAdapter.CardModel.MyEpisodeCardModel) {
        // The remembered start value is overwritten on the next line during every composition, so
        // the observed LiveData value is what the status check actually uses.
        var currentMedia by remember { mutableStateOf(CurrentMediaHolder.currentMedia.value) }
        // observeAsState subscribes this card to playback changes; a new current-media value
        // recomposes the card and can move the now playing label between cards.
        currentMedia = CurrentMediaHolder.currentMedia.observeAsState().value
        Column(modifier = Modifier.padding(start = 10.dp, end = 10.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The formatted age is upper-cased to match the status label beside it.
                val published = TimeAgoFormatter().convertToTimeAgo(model.episodeWithState.episode.datetime, true, true).uppercase()
                Text(
                    text = published,
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    style = MaterialTheme.typography.body2.copy(
                        color = colorResource(R.color.text_secondary),
                        fontSize = adjustFontSize(MaterialTheme.typography.body2.fontSize)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Playback status: now playing, played or in progress
                val status = if (currentMedia?.extractListenState()?.episodeId == model.episodeWithState.episode.id) {
                    // Tested before progress, so the episode in current media shows now playing
                    // whatever its stored progress.
                    stringResource(R.string.now_playing)
                } else {
                    // Example: 100 gives played, 50 gives in progress, and 0, exactly 99 or null
                    // give an empty label.
                    val progress = model.unplayedPercentageProgress
                    if (progress != null) {
                        // Strictly above 99, so a value of exactly 99 reaches neither branch.
                        if (progress > 99f) {
                            stringResource(R.string.played)
                        } else if (progress > 0f && progress < 99f) {
                            stringResource(R.string.in_progress)
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                }
                // Takes the remaining width after the age text, starting 26dp to its right; an
                // empty status still keeps that space.
                Text(
                    text = status.uppercase(),
                    modifier = Modifier.weight(1f).padding(start = 26.dp).wrapContentHeight(),
                    style = MaterialTheme.typography.body2.copy(
                        color = colorResource(R.color.episode_status),
                        fontSize = adjustFontSize(MaterialTheme.typography.body2.fontSize)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // A null title shows as an empty line; longer titles are cut after two lines with an
            // ellipsis.
            Text(
                text = model.episodeWithState.episode.title ?: "",
                modifier = Modifier.fillMaxWidth().padding(top = 5.dp).wrapContentHeight(),
                style = MaterialTheme.typography.h1.copy(fontSize = adjustFontSize(15.sp)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Bottom row; the 10dp bottom padding keeps the last line off the card edge.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 5.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the show name give way first, ellipsizing so the duration on the
                // right stays fully visible.
                Text(
                    text = model.episodeWithState.episode.showName ?: "",
                    modifier = Modifier.weight(1f).padding(end = 18.dp).wrapContentHeight(),
                    style = MaterialTheme.typography.body2.copy(
                        color = colorResource(R.color.text_secondary),
                        fontSize = adjustFontSize(MaterialTheme.typography.body2.fontSize)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Duration text comes from formatDuration on the episode length and is sized to
                // its content.
                Text(
                    text = model.episodeWithState.episode.length.formatDuration(),
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    style = MaterialTheme.typography.body2.copy(
                        color = colorResource(R.color.text_secondary),
                        fontSize = adjustFontSize(MaterialTheme.typography.body2.fontSize)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
