/*
 * Composable content for a BoxWithConstraints that stores the measured maximum width and height in
 * shared Ref holders. It then lays out a vertically scrollable Box in which the fragment draws a
 * background layer and a foreground layer sized from those values. Both Refs must be written
 * before they are read, because every later !! relies on them. While subscribedState is true, it
 * also shows SubscriptionDialogs.StatusDialog with the view model's dialogState and refresh and
 * open-store actions built from the fragment.
 */
package com.evlario.sen.ui.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import subscriptionui.SubscriptionDialogs
import subscriptionui.SubscriptionScreenState

import kotlin.jvm.internal.Ref

class SubscriptionScreenContent(
    private val widthRef: Ref.ObjectRef<Dp>,
    private val heightRef: Ref.ObjectRef<Dp>,
    private val fragment: SubscriptionFragment,
    private val carouselState: SubscriptionScreenState,
    private val onRefresh: () -> Unit,
    private val onOpenStore: () -> Unit,
    private val subscribedState: State<Boolean>,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {
        // This runs on every recomposition, so the Refs always hold the current constraints before
        // anything below reads them.
        widthRef.element = scope.maxWidth
        heightRef.element = scope.maxHeight
        // the scrollable area is 100 taller than the available height
        val outerModifier = Modifier.height(heightRef.element!! + 100.dp)
        // The width is pinned to the measured maximum while the height exceeds it, so
        // verticalScroll has content to move; rememberScrollState(0) starts at the top and keeps
        // its position across recompositions.
        val modifier = outerModifier
            .width(widthRef.element!!)
            .verticalScroll(rememberScrollState(0))

        // These locals are captured by the Box content lambda; the Refs are still read through
        // .element, so the lambda sees the values assigned above.
        val fragmentLocal = fragment
        val carouselState = carouselState
        val widthLocal = widthRef
        val heightLocal = heightRef
        val onRefreshLocal = onRefresh
        val onOpenStoreLocal = onOpenStore
        val subscribedLocal = subscribedState
        Box(modifier) {
            fragmentLocal.BackgroundLayer(
                carouselState,
                widthLocal.element!!,
                heightLocal.element!!
            )
            // Composed after BackgroundLayer, so it is drawn on top of it inside the Box.
            fragmentLocal.ForegroundLayer(
                onRefreshLocal,
                carouselState,
                widthLocal.element!!,
                heightLocal.element!!,
                onOpenStoreLocal
            )

            // The dialog is composed only while subscribedState is true, and it leaves the
            // composition when the value turns false.
            if (subscribedLocal.value == true) {
                val dataState = SubscriptionFragment.viewModelOf(fragmentLocal).dialogState()
                SubscriptionDialogs.StatusDialog(
                    dataState,
                    RefreshAction(fragmentLocal),
                    OpenStoreSubscriptionsAction(fragmentLocal)
                )
            }
        }
    }
}
