/*
 * Shows a poll as a card inside a View-based layout: a label and title, one row per option, and a
 * sponsor image beside a Vote button. Three snapshot states hold the model, the option the user
 * has picked and whether a vote is in flight, and writing any of them redraws the composables that
 * read it. The host passes data in through setupPollModel. The user toggles an option, then Vote
 * hands the poll id and option id to the model's onClickPollVote callback while a spinner shows.
 * The spinner ends when the host calls setupVoteFailed or sets a new model.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fonts.adjustedFontSize as nonScaledSp
import app.ui.activeaudio.FourierComposedImage
import com.lormeria.fourier.ui.view.activeaudio.PollModel
import app.ui.theme.FerdinandComposeTheme as FourierComposeTheme
import colors.ColorIds

/**
 * Lint's ComposableNaming check is suppressed because composeOptions and composePoll are
 * composables named in lower case.
 */
@SuppressLint("ComposableNaming")
class PollComposedView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attributeSet, defStyleAttr) {

    /**
     * Current poll, null until setupPollModel is called; composePoll and composeOptions read it
     * during composition, so replacing it redraws the card.
     */
    private val pollModel : MutableState<PollModel?> = mutableStateOf(null)
    /**
     * Id of the option picked but not yet voted for; null means nothing is picked, which also
     * leaves Vote disabled, and tapping the same option twice returns it to null.
     */
    private val selectedOptionId: MutableState<String?> = mutableStateOf(null)
    /**
     * True from a Vote tap until setupVoteFailed or a composePoll recomposition clears it; while
     * true the button shows a spinner and further taps are ignored.
     */
    private val isLoading : MutableState<Boolean> = mutableStateOf(false)

    /**
     * Entry point that AbstractComposeView calls to build the UI; it wraps the poll in the app
     * theme and a rounded, slightly raised card filling the width.
     */
    @Composable
    override fun Content() {
        FourierComposeTheme {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                color = colorResource(id = ColorIds.surface),
                elevation = 2.dp
            ) {
                composePoll()
            }
        }
    }

    /**
     * Emits one 46 dp row per option, each stacking an optional result bar under a title and
     * percentage text. An option is outlined in the accent colour when it is the one already voted
     * for or the one currently picked. Nothing is drawn when the model or its option list is null.
     */
    @Composable
    private fun composeOptions(){
        pollModel.value?.pollOptions?.forEachIndexed { _, option ->
            var boxModifier : Modifier = if(pollModel.value?.votedOptionId == option.optionId ||
                selectedOptionId.value == option.optionId){
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .border(
                        width = 1.dp,
                        color = colorResource(id = ColorIds.accent),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .background(
                        color = colorResource(id = ColorIds.background),
                    )
            } else {
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        color = colorResource(id = ColorIds.background),
                    )
            }

            // Options can be tapped only while hasVoted is not true (false or null); a tap toggles
            // selectedOptionId, so picking another option replaces the old pick.
            if(pollModel.value?.hasVoted != true) {
                boxModifier = boxModifier.clickable {
                    if (selectedOptionId.value != option.optionId) {
                        selectedOptionId.value = option.optionId
                    } else {
                        selectedOptionId.value = null
                    }
                }
            }
            Box(
                modifier = boxModifier
            ) {
                // Options with no percentage get no bar, only the text row.
                val percentage = option.percentage?.toFloat()
                if(percentage != null) {
                    Box(
                        modifier = Modifier
                                .fillMaxWidth()
                                .height(46.dp)
                    ) {
                        // Starts near zero so the bar animates up to the percentage on first composition
                        val hasAnimatedValue = remember { mutableStateOf(false) }
                        // The spring has damping 0.8 and low stiffness, so the bar rises slowly
                        // with a slight overshoot.
                        val animatedValue by animateFloatAsState(
                            targetValue = if (hasAnimatedValue.value) percentage else 0.00001f,
                            animationSpec = spring(dampingRatio = 0.8f, stiffness = Spring.StiffnessLow)
                        )

                        // The option flagged as highest voted is filled in the accent colour,
                        // every other in the primary colour.
                        val colorBar = if(option.isHighestVoted == true) colorResource(id = ColorIds.accent)
                        else colorResource(id = ColorIds.primary)

                        // The indicator reads progress on a 0 to 1 scale, so a percentage of 0.4
                        // fills 40% of the row width.
                        LinearProgressIndicator(
                            progress = animatedValue,
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(),
                            color = colorBar,
                            backgroundColor = colorResource(id = ColorIds.background)
                        )

                        // Flipping the flag during the first composition changes the target on the
                        // next pass, so the spring runs from near zero up to the percentage; later
                        // passes skip the write.
                        if(!hasAnimatedValue.value){
                            hasAnimatedValue.value = true
                        }
                    }
                }
                // Drawn after the bar inside the same Box, so the texts sit on top of it at the
                // same 46 dp height.
                Row(
                    modifier = Modifier
                            .padding(start = 15.dp, end = 15.dp)
                            .fillMaxWidth()
                            .height(46.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // After a vote the title switches to the surface colour, while the percentage
                    // text keeps the secondary colour.
                    val titleTextColor =
                        if(pollModel.value?.hasVoted == true) colorResource(id = ColorIds.surface)
                        else colorResource(id = ColorIds.secondary)

                    // The title takes 85% of the row and is cut to one ellipsized line; the
                    // percentage text gets what is left.
                    Text(
                        text = option.title.orEmpty(),
                        modifier = Modifier
                                .fillMaxWidth(0.85f)
                                .padding(top = 14.dp, bottom = 14.dp)
                                .fillMaxHeight(),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.h6
                                .copy(
                                    color = titleTextColor,
                                    fontSize = nonScaledSp(MaterialTheme.typography.h6.fontSize)
                                )
                    )
                    // Shown only when the model supplies percentageText, right-aligned in the
                    // width the title leaves.
                    option.percentageText?.let {
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth()
                                    .padding(top = 14.dp, bottom = 14.dp)
                                    .fillMaxHeight(),
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.subtitle1
                                    .copy(
                                        color = colorResource(id = ColorIds.secondary),
                                        fontSize = nonScaledSp(MaterialTheme.typography.subtitle1.fontSize)
                                    )
                        )
                    }
                }
            }
        }
    }

    /**
     * Lays out the card top to bottom: the fixed POLL label, the poll title, the options, then a
     * row with the sponsor image and the Vote button.
     */
    @Composable
    private fun composePoll(){
        // These resets run whenever this function recomposes; since it reads pollModel, setting a
        // new model through setupPollModel clears any pick and any spinner left from the previous
        // one.
        isLoading.value = false
        selectedOptionId.value = null
        Column(
            modifier = Modifier.fillMaxWidth()
                .wrapContentSize()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val hasVoted = if(pollModel.value != null){
                pollModel.value?.hasVoted == true
            } else false

            Text(
                text = "POLL",
                modifier = Modifier,
                style = MaterialTheme.typography.subtitle1
                        .copy(
                            color = colorResource(id = ColorIds.primary),
                            fontSize = nonScaledSp(MaterialTheme.typography.subtitle1.fontSize)
                        ),
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(5.dp))

            // The poll title has no line limit, so a long title wraps onto more lines.
            Text(
                text = pollModel.value?.pollTitle.orEmpty(),
                modifier = Modifier,
                style = MaterialTheme.typography.h5
                        .copy(
                            color = colorResource(id = ColorIds.hint),
                            fontSize = nonScaledSp(MaterialTheme.typography.h5.fontSize)
                        ),
                overflow = TextOverflow.Ellipsis
            )

            composeOptions()

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth()
                        .height(35.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the sponsor image all the width the fixed 125 dp button leaves,
                // scaled to fill the 35 dp height.
                FourierComposedImage(
                    url = pollModel.value?.sponsorImageUrl.orEmpty(),
                    modifier = Modifier
                        .height(35.dp)
                        .weight(1f),
                    contentScale = ContentScale.FillHeight
                )
                Surface(
                    modifier = Modifier
                        .height(35.dp)
                        .width(125.dp),
                    shape = RoundedCornerShape(6.dp),
                    elevation = 0.dp
                ) {
                    // With an option picked, the button uses the accent colour and accepts taps;
                    // with none, it shows the disabled colour and has no click handler.
                    var rowModifier: Modifier = if(selectedOptionId.value != null){
                        Modifier
                            .fillMaxWidth()
                            .background(
                                color = colorResource(id = ColorIds.accent)
                            )
                            .clickable {
                                // The local copy shadows the state property and is read at tap
                                // time; the null and isLoading checks stop a second tap from
                                // sending another vote while one is in flight.
                                val selectedOptionId = selectedOptionId.value
                                if (selectedOptionId != null && !isLoading.value) {
                                    isLoading.value = true
                                    // Sends the poll id and the picked option id to the model's
                                    // callback; the call is skipped if the model or its callback
                                    // is null.
                                    pollModel.value?.onClickPollVote?.invoke(
                                        pollModel.value?.pollId.orEmpty(),
                                        selectedOptionId
                                    )
                                }
                            }
                    } else {
                        Modifier
                            .fillMaxWidth()
                            .background(
                                color = colorResource(id = ColorIds.disabled)
                            )
                    }

                    Row(
                        modifier = rowModifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // The spinner replaces the label for as long as isLoading is true.
                        if(isLoading.value){
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = colorResource(id = ColorIds.surface),
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                text = "Vote",
                                modifier = Modifier
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.body1
                                    .copy(
                                        color = colorResource(id = ColorIds.surface),
                                        fontSize = nonScaledSp(MaterialTheme.typography.body1.fontSize),
                                        fontWeight = FontWeight.Bold
                                    )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the model to show; passing null leaves the title empty and draws no options.
     */
    fun setupPollModel(pollModel: PollModel?) {
        this.pollModel.value = pollModel
    }

    /**
     * A vote that did not go through clears the spinner, so Vote can be tapped again.
     */
    fun setupVoteFailed() {
        // Only the loading flag is touched, so the picked option stays selected and the button
        // returns to its enabled accent state.
        isLoading.value = false
    }
}
