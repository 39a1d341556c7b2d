/*
 * Shows a subscription paywall as Compose content inside a Fragment. onCreateView takes the view
 * model and subscription state from the hosting LandingActivity, adds the two Koin-injected
 * services, and hands all four to PaywallContentBody inside a Scaffold and the app theme.
 * ImageTransition cycles carousel background images on a three-second timer by alternating two
 * image slots, and StreamStationTile draws one titled image card. The nested Function0 classes
 * wrap do-nothing, refresh and open-store actions so they can be passed wherever a plain callback
 * is expected.
 */
package com.evlario.sen.ui.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import carousel.CarouselRepository
import carousel.CarouselState
import com.evlario.sen.R
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.ui.landing.LandingViewModel
import image.RemoteImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.inject
import subscription.SubscriptionManager
import app.ui.theme.FerdinandComposeTheme as AppTheme

class SubscriptionFragment : Fragment() {

    /**
     * Both services are resolved lazily by Koin on first read, which happens when the content
     * passed to setContent first composes.
     */
    private val carouselRepository: CarouselRepository by inject()

    private val subscriptionManager: SubscriptionManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast throws ClassCastException if any other activity hosts this fragment; the
        // activity supplies the view model and the subscription state flow.
        val activity = requireActivity() as LandingActivity
        return ComposeView(requireContext()).apply {
            setContent {
                // Scaffold is composed outside AppTheme, so its default colours are read from the
                // surrounding MaterialTheme, and only the content inside gets the app theme.
                Scaffold {
                    AppTheme {
                        PaywallContentBody(
                            activity.viewModel,
                            carouselRepository,
                            subscriptionManager,
                            activity.subscriptionState
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun PaywallContentBody(
        viewModel: LandingViewModel,
        carouselRepository: CarouselRepository,
        subscriptionManager: SubscriptionManager,
        subscriptionState: StateFlow<SubscriptionState?>
    ) {
    }

    @Composable
    fun ImageTransition(
        carousel: CarouselState,
        slideCount: Int,
        width: Dp
    ) {
        // The first slot starts on the first carousel item's image, or null when items is null or
        // empty; the second slot stays null until the first tick.
        var firstImage by remember { mutableStateOf(carousel.items?.firstOrNull()?.backgroundImage) }
        var secondImage by remember { mutableStateOf<String?>(null) }
        var visible by remember { mutableStateOf(true) }
        // index and phase are not remembered: the loop below keeps the copies captured at first
        // composition, because LaunchedEffect(Unit) starts only once while this composable stays
        // in composition.
        var index = 0
        // 1 while the first image is showing, 2 while the second one is
        var phase = 1

        // Each tick loads the next item into whichever slot is hidden, then flips visible so that
        // slot slides in. With slideCount 3, item 1 goes to the second slot and item 2 to the
        // first. Then index is last, so it wraps and item 0 goes to the second slot, and the cycle
        // repeats.
        LaunchedEffect(Unit) {
            while (true) {
                delay(3000L)
                // True when index is the last slide, so index resets to 0 and item 0 is loaded
                // instead of advancing; with slideCount 1, every tick reloads item 0.
                if (slideCount - index - 1 == 0) {
                    index = 0
                    when (phase) {
                        1 -> {
                            phase = 2
                            secondImage = carousel.items?.get(index)?.backgroundImage
                        }
                        2 -> {
                            phase = 1
                            firstImage = carousel.items?.get(index)?.backgroundImage
                        }
                    }
                } else {
                    when (phase) {
                        1 -> {
                            phase = 2
                            // The pre-increment advances index before the lookup, so
                            // carousel.items must hold more than index entries or get throws
                            // IndexOutOfBoundsException; null items only leave the slot null.
                            secondImage = carousel.items?.get(++index)?.backgroundImage
                        }
                        2 -> {
                            phase = 1
                            firstImage = carousel.items?.get(++index)?.backgroundImage
                        }
                    }
                }
                // Flipping visible swaps which AnimatedVisibility is shown, since the two blocks
                // below take opposite values, so only one slot is visible outside a transition.
                visible = !visible
            }
        }

        // Entering content slides in from the left by its full width and exiting content slides
        // out to the right, so the two slots move together as one horizontal slide.
        AnimatedVisibility(
            visible = visible,
            enter = slideInHorizontally { -it },
            exit = slideOutHorizontally { it }
        ) {
            RemoteImage(
                firstImage,
                Modifier
                    .width(width - 16.dp)
                    .height((width - 16.dp) * 0.522f),
                contentScale = ContentScale.Crop
            )
        }

        AnimatedVisibility(
            visible = !visible,
            enter = slideInHorizontally { -it },
            exit = slideOutHorizontally { it }
        ) {
            RemoteImage(
                secondImage,
                Modifier
                    .width(width - 16.dp)
                    .height((width - 16.dp) * 0.522f),
                contentScale = ContentScale.Crop
            )
        }
    }

    @Composable
    fun StreamStationTile(
        image: String?,
        title: String
    ) {
        // Lays out a fixed 75 by 50dp image with 5dp padding, then a 0.75dp platinum divider
        // filling the row height, then the title centred vertically and cut with an ellipsis after
        // two lines.
        Card {
            Row {
                Box(
                    Modifier
                        .padding(horizontal = 5.dp, vertical = 5.dp)
                        .height(50.dp)
                        .width(75.dp)
                ) {
                    RemoteImage(image)
                }
                Spacer(
                    Modifier
                        .width(0.75.dp)
                        .fillMaxHeight()
                        .background(colorResource(R.color.platinum))
                )
                Column(
                    Modifier
                        .padding(horizontal = 12.dp, vertical = 2.dp)
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = title,
                        modifier = Modifier,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.body1.copy(
                            color = colorResource(R.color.eerieBlack),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }

    /**
     * A callback that does nothing when invoked.
     */
    private object NoOpAction : Function0<Unit> {
        override fun invoke(): Unit = Unit
    }

    /**
     * Holds the fragment and forwards each invocation to its refresh.
     */
    private class RefreshAction(
        private val fragment: SubscriptionFragment
    ) : Function0<Unit> {
        override fun invoke(): Unit = refresh()

        private fun refresh() {
            fragment.refresh()
        }
    }

    private class OpenStoreSubscriptionsAction(
        private val fragment: SubscriptionFragment
    ) : Function0<Unit> {
        override fun invoke(): Unit = openSubscriptionsStore()

        private fun openSubscriptionsStore() {
            // The URL is read from string resources at call time; requireContext throws
            // IllegalStateException if the fragment is no longer attached when the action runs.
            fragment.openUrl(fragment.requireContext().getString(R.string.play_store_subscriptions_url))
        }
    }
}
