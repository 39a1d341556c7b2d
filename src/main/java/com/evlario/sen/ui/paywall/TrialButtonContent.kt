/*
 * Composable content for a full-width trial button that centres one bold line of text in a Box.
 * The label comes from SubscriptionScreenState, with a fixed English fallback when that label is
 * null. invoke delegates to renderTrialButton, so the object can be passed wherever a @Composable
 * () -> Unit is expected.
 */
package com.evlario.sen.ui.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import subscriptionui.SubscriptionScreenState

class TrialButtonContent(private val textSource: SubscriptionScreenState) : @Composable () -> Unit {
    @Composable
    fun renderTrialButton() {
        // The same empty Modifier is the base for both the Box's fillMaxWidth and the Text's
        // centre alignment.
        val modifier = Modifier
        val overlayModifier = modifier.fillMaxWidth()
        val textSourceLocal = textSource
        val alignment = Alignment
        Box(overlayModifier) {
            // The label is read inside the Box content, so it is fetched again each time that
            // content recomposes.
            val labelText = textSourceLocal.trialButtonLabel() ?: "Start my 1-Week Free Trial"
            // White, 16sp, centred text built on the theme's base style.
            val textStyle = MaterialTheme.typography.h6.copy(
                color = Color(4294967295L),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                labelText,
                modifier.align(alignment.Center),
                style = textStyle
            )
        }
    }
    @Composable
    override fun invoke() {
        renderTrialButton()
    }
}
