/*
 * Shows today's videos as a vertical Compose list hosted inside a classic Android view. The host
 * calls updateState, which writes the selection flags and click callback into Compose state and
 * the video list into LiveData. Content observes that LiveData and recomposes composeTodayVideos.
 * The first video gets its own large thumbnail card, and the second is followed by an ad slot.
 * AllVideosGridComposer draws every other card, label, title and ad.
 */
package com.lormeria.maxwell.feature.video.ui.compose.today

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdSize
import app.ads.maxwellComposedImage
import app.ui.theme2.MaxwellComposeTheme
import app.video.mapping.ShowVideo
import image.ImageStyle
import time.TimeAgoFormatter
import videohome.AllVideosGridComposer
import videohome.VideoHomeAdapter
import videohome.VideoHomeAdapter.CardModel

class TodayVideosComposedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * One shared helper instance draws the standard cards, duration label, title text and ad slot
     * for every item.
     */
    private val pagerState = AllVideosGridComposer()
    /**
     * Both selection values are snapshot state, so writing them in updateState recomposes Content.
     * Only the ad slot reads them.
     */
    private val selectedState: MutableState<Boolean> = mutableStateOf(false)
    private val selectedIndexState: MutableState<Int> = mutableStateOf(0)
    /**
     * The default is an empty lambda, so taps do nothing until updateState supplies a callback.
     * Null is allowed, and every invoke uses ?. so a null callback is skipped.
     */
    private var onClick by mutableStateOf<((VideoHomeAdapter.CardModel) -> Unit)?>({})
    /**
     * Starts as an empty list, so the first composition returns early and draws nothing.
     */
    private val videosLiveData = MutableLiveData<List<ShowVideo>>(listOf())

    @Composable
    override fun Content() {
        MaxwellComposeTheme {
            // Reading the observed state subscribes Content to the LiveData. Each list set by
            // updateState therefore recomposes the view, and toList works on a copy.
            val videos = videosLiveData.observeAsState().value?.toList()
            if (videos != null) {
                composeTodayVideos(
                    videos = videos,
                    selected = selectedState.value,
                    selectedIndex = selectedIndexState.value,
                    onClick = onClick,
                )
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeFirstCard(cardModel: CardModel.AllVideosCardModel, onClick: ((CardModel) -> Unit)?) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick?.invoke(cardModel) }) {
            Card(
                onClick = { onClick?.invoke(cardModel) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(210.dp)
                    .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                shape = RoundedCornerShape(4.dp),
                elevation = 2.dp,
            ) {
                val showVideo = cardModel.showVideo
                // A blank imageUrl skips the image entirely, leaving only the duration label
                // inside the card.
                showVideo.imageUrl.takeIf { it.isNotBlank() }?.let { maxwellComposedImage(it, style = ImageStyle.THUMBNAIL) }
                pagerState.composeVideoLengthLabel(showVideo.durationSeconds)
            }
            Column(modifier = Modifier.padding(start = 16.dp, bottom = 8.dp)) {
                val timeAgoFormatter = TimeAgoFormatter()
                // Epoch seconds become milliseconds before formatting, so 1,700,000,000 s turns
                // into 1,700,000,000,000 ms. A null broadcast time stays null and is passed to the
                // formatter as is.
                val dateTime = timeAgoFormatter.convertMillisToTimeAgo(cardModel.showVideo.broadcastTimeEpochSeconds?.times(1000))
                pagerState.composeText(cardModel.showVideo.title, dateTime, true, true)
            }
        }
    }

    @Composable
    fun composeTodayVideos(
        videos: List<ShowVideo>,
        selected: Boolean,
        selectedIndex: Int,
        onClick: ((CardModel) -> Unit)?,
    ) {
        // An empty list emits no Column at all.
        if (videos.isEmpty()) return
        Column {
            videos.forEachIndexed { index, video ->
                if (index != 0) Spacer(Modifier.height(16.dp))
                when (index) {
                    0 -> {
                        composeFirstCard(CardModel.AllVideosCardModel(video), onClick)
                    }
                    1 -> {
                        // The second video is followed by a medium-rectangle ad.
                        pagerState.composeCard(CardModel.AllVideosCardModel(video), isSelected = false, onSelect = onClick)
                        // Because the ad lives inside index 1's branch, a list with fewer than two
                        // videos shows no ad.
                        pagerState.composeAd("today", selected, selectedIndex, AdSize.MEDIUM_RECTANGLE, topPadding = 24.dp, bottomPadding = 24.dp)
                    }
                    else -> {
                        pagerState.composeCard(CardModel.AllVideosCardModel(video), isSelected = false, onSelect = onClick)
                    }
                }
            }
        }
    }

    /**
     * The callback and flags are written before the list, so they are already in place when the
     * new list triggers recomposition. The LiveData value setter must be called on the main
     * thread.
     */
    fun updateState(
        selected: Boolean,
        selectedIndex: Int,
        list: List<ShowVideo>,
        onClick: ((CardModel) -> Unit)?,
    ) {
        selectedState.value = selected
        selectedIndexState.value = selectedIndex
        this.onClick = onClick
        videosLiveData.value = list
    }
}
