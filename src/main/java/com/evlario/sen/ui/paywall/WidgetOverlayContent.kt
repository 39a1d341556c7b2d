/*
 * Lays out the paywall overlay inside a BoxWithConstraints scope, scaling each position from
 * screenHeight or maxWidth so the layout adapts to the screen. Title, description and terms come
 * from PaywallCopyState, and the title and description fall back to fixed copy when they are null.
 * The fragment supplies the plan options, the purchase status and the close handling. The purchase
 * button reads isExpanded to choose between a spinner and its label, and its click goes to a
 * remembered callback built from both actions and that state.
 */
package com.evlario.sen.ui.paywall

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evlario.sen.R

import paywall.PaywallCopyState

/**
 * WidgetOverlay
 * Close button, logo, title, description, purchase buttons and terms and conditions of the paywall.
 */
@Composable
fun BoxWithConstraintsScope.WidgetOverlayContent(
    screenHeight: Dp,
    state: PaywallCopyState,
    isExpanded: State<Boolean>,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
    count: Int,
    fragment: SubscriptionFragment,
    name: State<String>
) {
    // Offsets fall back to the unreduced value when the reduction would not leave a positive padding
    val topOffset = screenHeight * 0.053f - 15.dp
    // Example: a screenHeight of 800dp gives 42.4 − 15 = 27.4dp, which is kept; 200dp gives 10.6 −
    // 15 = −4.4dp, so 15dp is added back for 10.6dp.
    val closeTopPadding = if (topOffset <= 0.dp) topOffset + 15.dp else topOffset
    // maxWidth comes from the enclosing BoxWithConstraintsScope; with 360dp, 19.08 − 20 = −0.92dp,
    // so the end padding falls back to 19.08dp.
    val endOffset = maxWidth * 0.053f - 20.dp
    val closeEndPadding = if (endOffset <= 0.dp) endOffset + 20.dp else endOffset

    /* Close button in the top corner, tinted white */
    Box(
        modifier = Modifier
            .height(70.dp)
            .width(70.dp)
            .align(Alignment.TopEnd)
            .padding(top = closeTopPadding, end = closeEndPadding)
            .clickable(onClick = onSubscriptionFragItemClick(fragment))
    ) {
        // The 70dp box is the touch target, and the 20dp icon is centred in the space left after
        // the padding.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "Close subscription screen",
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.Center),
            tint = Color(0xFFFFFFFF)
        )
    }

    Image(
        painter = painterResource(id = R.drawable.sen_logo_splash),
        contentDescription = "Sen Logo",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = screenHeight * 0.134f)
    )

    // Falls back to the built-in heading when the state has no title.
    Text(
        text = state.title ?: "Become an SEN Expat",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = screenHeight * 0.25f),
        style = MaterialTheme.typography.h6.copy(
            color = Color(0xFFFFFFFF),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold
        )
    )

    // The horizontal inset uses the same 5.3% of maxWidth as the close button's base end offset.
    Text(
        text = state.description
            ?: "Subscribe to be an SEN Expat to enjoy 24/7 live content from back home in Australia and New Zealand, including SEN Vic, SEN NSW, SENZ, and SEN Track.",
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = screenHeight * 0.296f)
            .padding(horizontal = maxWidth * 0.053f),
        style = MaterialTheme.typography.h6.copy(
            color = Color(0xFFFFFFFF),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    )

    // Bottom-aligned items use fractions of screenHeight + 100dp, and the decreasing factors 0.35,
    // 0.266 and 0.223 stack the plan options above the purchase button and the button above the
    // status; on an 800dp screen these give 315dp, 239.4dp and 200.7dp.
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = (screenHeight + 100.dp) * 0.35f)
            .wrapContentSize()
    ) {
        fragment.PlanOptions()
    }

    /* Purchase button, showing a progress indicator while isExpanded is true */
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = (screenHeight + 100.dp) * 0.266f)
            .wrapContentSize()
            .clickable(
                onClick = remember(isExpanded, onFirstAction, onSecondAction) {
                    // Keyed on the State object and both lambdas, so the click handler is rebuilt
                    // only when one of them is replaced; it receives isExpanded as a State rather
                    // than as a snapshot of its value.
                    SelectedActionCallback(onFirstAction, onSecondAction, isExpanded)
                }
            )
    ) {
        if (isExpanded.value == true) {
            // Both branches use the same Surface size, shape and colour, so the button keeps its
            // footprint while the spinner replaces the label.
            Surface(
                modifier = Modifier
                    .height(50.dp)
                    .width(340.dp)
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(4.dp),
                color = Color(0xFF1976D2),
                elevation = 2.dp
            ) {
                CircularProgressIndicator()
            }
        } else {
            Surface(
                modifier = Modifier
                    .height(50.dp)
                    .width(340.dp)
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(4.dp),
                color = Color(0xFF1976D2),
                elevation = 2.dp
            ) {
                SubscribeButtonLabel(state)
            }
        }
    }

    // Reading isExpanded.value and name.value here subscribes this composable to both states, so
    // the status recomposes when either one changes.
    fragment.PurchaseStatus(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = (screenHeight + 100.dp) * 0.223f),
        isExpanded.value,
        name.value
    )

    // Placed at 93.2% of screenHeight, which is 745.6dp on an 800dp screen, so the terms begin
    // near the bottom edge.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .align(Alignment.TopCenter)
            .padding(top = screenHeight * 0.932f)
    ) {
        // A missing androidResponse or null terms gives an empty string, which leaves only the
        // five appended newlines; these add blank lines below the terms.
        Text(
            text = state.androidResponse?.termsAndConditions.orEmpty() + "\n\n\n\n\n",
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            style = MaterialTheme.typography.h6.copy(
                color = Color(0xFFFFFFFF),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
    }
}
