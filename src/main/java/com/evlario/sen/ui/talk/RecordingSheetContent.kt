/*
 * Draws the body of the recording bottom sheet as one column: a header with icon, title and close
 * button, then a detail line ending in the bold caption, a middle area that depends on the state,
 * a gray status line and the action button. All text comes from the view model's current
 * BottomSheetState. The RecordingState passed in decides which blocks, gaps and buttons appear.
 * Clicks are handed to small action objects built around the fragment: close stops and closes, the
 * round button goes to the record action, and the stop button closes the sheet.
 */
package com.evlario.sen.ui.talk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.evlario.sen.R
import app.talk.BottomSheetState
import talk.RecordingState
import fonts.adjustedFontSize

/**
 * Holds what one render needs. The state picks every layout branch below, and isRecording is never
 * read here; it is only passed on to the record-button action.
 */
internal class RecordingSheetContent(
    private val state: RecordingState,
    private val fragment: TalkFragment,
    private val caption: String,
    private val isRecording: MutableState<Boolean>
) {

    @Composable
    fun renderContent() {
        // Takes uiState's current value directly rather than collecting it, so Compose does not
        // track this read and fresh text depends on the caller recomposing. The cast throws
        // ClassCastException if the state is not a BottomSheetState.
        val sheetState = getTalkViewModelOf(fragment).uiState.value as BottomSheetState

        // One text color shared by the title and the detail line.
        val color = colorResource(R.color.eerieBlackSolid)
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 1) Row: Icon + Title + Close
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The title row is centered across the full width. The close icon drawn after it
                // falls to the box's CenterStart, so it overlays the row's left side.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_talk_button_cropped),
                        contentDescription = "Talk",
                        tint = colorResource(R.color.eerieBlack),
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = sheetState.bottomTitle,
                        style = MaterialTheme.typography.h5.copy(
                            color = color,
                            fontSize = adjustedFontSize(MaterialTheme.typography.h5.fontSize)
                        )
                    )
                }

                // The icon has no ripple because indication is null, and the interaction source is
                // remembered across recompositions. A tap runs stopAndClose on a
                // StopAndCloseAction built for the fragment.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_baseline_close_24),
                    contentDescription = "Close",
                    tint = colorResource(R.color.colorAccentBlackVariant1),
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = StopAndCloseAction(fragment)::stopAndClose
                        )
                )
            }

            // 2) A little space before main text
            Spacer(modifier = Modifier.height(24.dp))

            // 3) Main text
            Text(
                text = buildAnnotatedString {
                    // A null detail becomes empty, so the line then starts with the space. For
                    // example, a null detail with the caption "Notes" gives " Notes", with "Notes"
                    // in bold.
                    append(sheetState.bottomDetail ?: "")
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(caption)
                    }
                },
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(
                    color = color,
                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                    fontWeight = FontWeight.Normal
                ),
            )

            // RECORDING puts the fragment's audio box between two 24.dp gaps. PREVIEW instead
            // reserves a fixed 197.dp box with the same side padding, holding a full-width
            // centered text.
            if (state == RecordingState.RECORDING) {
                Spacer(modifier = Modifier.height(24.dp))
                fragment.drawAudioBox()
                Spacer(modifier = Modifier.height(24.dp))
            } else if (state == RecordingState.PREVIEW) {
                Spacer(modifier = Modifier.height(24.dp))
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(197.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(modifier = Modifier.fillMaxWidth(), text = "", textAlign = TextAlign.Center)
                }
                Spacer(modifier = Modifier.height(24.dp))
            }

            // INITIAL has no middle block, so it gets only this 24.dp gap before the status. Any
            // state other than the three named gets no block and no gap here.
            if (state == RecordingState.INITIAL) {
                Spacer(modifier = Modifier.height(24.dp))
            }

            // 4) Status text (gray)
            Text(
                text = sheetState.bottomStatus ?: "",
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.body2.copy(
                    color = colorResource(R.color.dim_gray),
                    fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                    fontWeight = FontWeight.Bold
                ),
            )

            // The gap below the status is 10.dp for INITIAL and 24.dp for every other state.
            if (state == RecordingState.INITIAL) {
                Spacer(modifier = Modifier.height(10.dp))
            } else {
                Spacer(modifier = Modifier.height(24.dp))
            }
            // 5) Bottom button(s)
            when (state) {
                // INITIAL and PREVIEW share one clickable 65.dp icon that differs only in its
                // drawable: the talk button for INITIAL and the tick for PREVIEW.
                // RecordButtonClickAction receives the current state, the fragment and
                // isRecording.
                RecordingState.INITIAL, RecordingState.PREVIEW -> {
                    val buttonRes = if (state == RecordingState.INITIAL) R.drawable.ic_talk_button
                    else R.drawable.ic_sen_talk_tick
                    // Color.Unspecified keeps the drawable's own colors instead of tinting it.
                    Icon(
                        imageVector = ImageVector.vectorResource(buttonRes),
                        contentDescription = "",
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .size(65.dp)
                            .clickable(
                                onClick = RecordButtonClickAction(
                                    state,
                                    fragment,
                                    isRecording
                                )::onRecordButtonClick
                            )
                    )
                }

                // While recording, a stop drawable is shown and its click closes the sheet through
                // CloseSheetAction. Any other state shows no button and goes straight to the
                // closing 39.dp spacer.
                RecordingState.RECORDING -> {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_talk_stop_button),
                        contentDescription = "",
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .size(65.dp)
                            .clickable(onClick = CloseSheetAction(fragment)::closeSheet)
                    )
                }
                else -> {/* nothing */
                }
            }

            // 6) Lower spacer (39.dp)
            Spacer(modifier = Modifier.height(39.dp))
        }
    }
}
