package com.evlario.sen.ui.paywall

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

import u0.u0_2

class TileTransitionJob(
    private val count: Int,
    private val step: Ref.IntRef,
    private val imageStep: Ref.IntRef,
    private val rot: Ref.IntRef,
    private val fragment: SubscriptionFragment,
    private val imageA: u0_2<String?>,
    private val nameA: u0_2<String?>,
    private val imageB: u0_2<String?>,
    private val nameB: u0_2<String?>,
    private val flag: u0_2<Boolean>,
) {
    /**
     * Runs forever and stops only when the coroutine is cancelled. It waits 3 s before the first
     * swap and 3 s between swaps.
     */
    suspend fun run() {
        delay(3000L)
        while (true) {
            // after the last channel start again from the first one
            if (count - step.element - 1 == 0) {
                step.element = 0
                imageStep.element = 0
                // rot alternates between 1 and 2, choosing which of the two slots, A or B, gets
                // the next channel while the other stays visible.
                when (rot.element) {
                    1 -> {
                        rot.element = 2
                        SubscriptionFragment.setImageA(imageA, SubscriptionFragment.channelsOf(fragment).carousels()?.get(step.element)?.channelImage)
                        SubscriptionFragment.setNameA(nameA, SubscriptionFragment.channelsOf(fragment).carousels()?.get(step.element)?.channelName)
                    }
                    2 -> {
                        rot.element = 1
                        SubscriptionFragment.setImageB(imageB, SubscriptionFragment.channelsOf(fragment).carousels()?.get(step.element)?.channelImage)
                        SubscriptionFragment.setNameB(nameB, SubscriptionFragment.channelsOf(fragment).carousels()?.get(step.element)?.channelName)
                    }
                }
            } else {
                when (rot.element) {
                    1 -> {
                        rot.element = 2
                        // Both indices are pre-incremented, so the slot gets the entry after the
                        // current one. For example, step 2 with count 5 loads index 3.
                        SubscriptionFragment.setImageA(imageA, SubscriptionFragment.channelsOf(fragment).carousels()?.get(++imageStep.element)?.channelImage)
                        SubscriptionFragment.setNameA(nameA, SubscriptionFragment.channelsOf(fragment).carousels()?.get(++step.element)?.channelName)
                    }
                    2 -> {
                        rot.element = 1
                        SubscriptionFragment.setImageB(imageB, SubscriptionFragment.channelsOf(fragment).carousels()?.get(++imageStep.element)?.channelImage)
                        SubscriptionFragment.setNameB(nameB, SubscriptionFragment.channelsOf(fragment).carousels()?.get(++step.element)?.channelName)
                    }
                }
            }
            // The flip state is toggled after a slot is filled, so the animation reveals newly
            // loaded content.
            SubscriptionFragment.writeFlipState(flag, !SubscriptionFragment.readFlipState(flag))
            delay(3000L)
        }
    }
}
