/*
 * Suspending loop that changes a two-slot channel carousel every 3 seconds until its coroutine is
 * cancelled. The value of rot decides whether slot A or slot B receives the next channel's image
 * and name, and then rot flips. As a result, one slot keeps the previous channel while the other
 * is filled. The counters step and imageStep live in shared Refs. The loop toggles flag on every
 * pass so that observers of that state react to each change.
 */
package com.evlario.sen.ui.paywall

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

import androidx.compose.runtime.MutableState

class TileTransitionJob(
    private val count: Int,
    private val step: Ref.IntRef,
    private val imageStep: Ref.IntRef,
    private val rot: Ref.IntRef,
    private val fragment: SubscriptionFragment,
    private val imageA: MutableState<String?>,
    private val nameA: MutableState<String?>,
    private val imageB: MutableState<String?>,
    private val nameB: MutableState<String?>,
    private val flag: MutableState<Boolean>,
) {
    suspend fun run() {
        // The first change also waits 3 seconds, so the initial tiles stay visible for that long.
        delay(3000L)
        while (true) {
            // after the last channel start again from the first one
            if (count - step.element - 1 == 0) {
                step.element = 0
                imageStep.element = 0
                // A rot value other than 1 or 2 matches no branch, so no slot changes, although
                // flag is still toggled below.
                when (rot.element) {
                    1 -> {
                        rot.element = 2
                        // If carousels() returns null, the ?. chain writes null into the slot's
                        // image and name.
                        imageA.value = SubscriptionFragment.channelsOf(fragment).carousels()?.get(step.element)?.channelImage
                        nameA.value = SubscriptionFragment.channelsOf(fragment).carousels()?.get(step.element)?.channelName
                    }
                    2 -> {
                        rot.element = 1
                        imageB.value = SubscriptionFragment.channelsOf(fragment).carousels()?.get(step.element)?.channelImage
                        nameB.value = SubscriptionFragment.channelsOf(fragment).carousels()?.get(step.element)?.channelName
                    }
                }
            } else {
                when (rot.element) {
                    1 -> {
                        rot.element = 2
                        imageA.value = SubscriptionFragment.channelsOf(fragment).carousels()?.get(++imageStep.element)?.channelImage
                        nameA.value = SubscriptionFragment.channelsOf(fragment).carousels()?.get(++step.element)?.channelName
                    }
                    2 -> {
                        rot.element = 1
                        imageB.value = SubscriptionFragment.channelsOf(fragment).carousels()?.get(++imageStep.element)?.channelImage
                        nameB.value = SubscriptionFragment.channelsOf(fragment).carousels()?.get(++step.element)?.channelName
                    }
                }
            }
            flag.value = !flag.value
            delay(3000L)
        }
    }
}
