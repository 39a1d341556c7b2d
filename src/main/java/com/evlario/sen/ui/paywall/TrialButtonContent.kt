package com.evlario.sen.ui.paywall

import androidx.compose.ui.platform.n0_2

import b2.f_2

import g0.k_2
import g0.p0_2

import g1.b_2
import g1.h_2

import h2.g0_2

import m2.c0_2

import o0.j1_2
import o0.l0_2

import subscriptionui.SubscriptionScreenState

import u0.i_2
import u0.j_2
import u0.l2_2
import u0.l_2
import u0.p1_2

import v2.r_2

import z1.t_2

/**
 * Content of the trial button: the label is centred in a box that fills the maximum width.
 */
class TrialButtonContent(private val textSource: SubscriptionScreenState) : (j_2, Int) -> Unit {
    fun renderTrialButton(composer: j_2, changed: Int) {
        // With the masked bits equal to 2, nothing this lambda reads has changed, so it may skip
        // when the composer allows.
        if ((changed and 11) == 2 && composer.i()) {
            composer.F()
        } else {
            if (l_2.O()) {
                l_2.Z(
                    -779887220,
                    changed,
                    -1,
                    "com.evlario.sen.ui.paywall.SubscriptionFragment.WidgetOverlay.<anonymous>.<anonymous>.<anonymous> (SubscriptionFragment.kt:386)"
                )
            }
            val modifier = h_2.g0_3
            val overlayModifier = p0_2.l(modifier, 0.0f, 1, null)
            val textSourceLocal = textSource
            composer.w(733328855)
            val alignment = b_2.a
            val measurePolicy = g0.j_2.h(alignment.o(), false, composer, 0)
            composer.w(-1323940314)
            val density = composer.G(n0_2.d())
            val layoutDirection = composer.G(n0_2.g())
            val viewConfiguration = composer.G(n0_2.j())
            val applier = f_2.c0
            val updater = applier.a()
            val columnContent: (p1_2<f_2>, j_2, Int) -> Unit = t_2.a(overlayModifier)
            if (composer.j() !is u0.f_2) {
                i_2.c()
            }
            composer.B()
            if (composer.f()) {
                composer.C(updater)
            } else {
                composer.o()
            }
            composer.D()
            val composerLocal = l2_2.a(composer)
            l2_2.b(composerLocal, measurePolicy, applier.d())
            l2_2.b(composerLocal, density, applier.b())
            l2_2.b(composerLocal, layoutDirection, applier.c())
            l2_2.b(composerLocal, viewConfiguration, applier.f())
            composer.c()
            columnContent(p1_2.a(p1_2.b(composer)), composer, 0)
            composer.w(2058660585)
            composer.w(-2137368960)
            val columnScope: k_2 = g0.l_2.a
            // A null label from the state falls back to the built-in English text.
            val labelText = textSourceLocal.trialButtonLabel() ?: "Start my 1-Week Free Trial"
            // White, 16sp, centred text built on the theme's base style. The 245752 mask marks
            // which arguments take their defaults.
            val textStyle = g0_2.c(
                l0_2.a.c(composer, 8).f(),
                l1.g0_2.d(4294967295L),
                r_2.e(16),
                c0_2.c.a(),
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                s2.h_2.g(s2.h_2.b.a()),
                null,
                0L,
                null,
                245752,
                null
            )
            j1_2.c(
                labelText,
                columnScope.d(modifier, alignment.e()),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                textStyle,
                composer,
                0,
                0,
                32764
            )
            // Closes the groups opened above in reverse order. This must stay balanced with the
            // w/B calls.
            composer.N()
            composer.N()
            composer.r()
            composer.N()
            composer.N()
            if (l_2.O()) {
                l_2.Y()
            }
        }
    }
    override fun invoke(composer: j_2, changed: Int) {
        renderTrialButton(composer, changed)
    }
}
