package com.evlario.sen.ui.paywall

import b2.f_2

import d0.n0_2

import g0.n_2
import g0.p0_2

import g1.b_2

import subscriptionui.SubscriptionDialogs
import subscriptionui.SubscriptionScreenState

import u0.g2_2
import u0.i_2
import u0.j_2
import u0.l2_2
import u0.l_2
import u0.p1_2

import v2.h_2

import z1.t_2

import kotlin.jvm.internal.Ref

/**
 * Body lambda for the subscription screen, called with a scope that reports the available width
 * and height. It stores both sizes into the shared refs, so that code holding the same refs can
 * read them after this runs.
 */
class SubscriptionScreenContent(
    private val widthRef: Ref.ObjectRef<h_2>,
    private val heightRef: Ref.ObjectRef<h_2>,
    private val fragment: SubscriptionFragment,
    private val carouselState: SubscriptionScreenState,
    private val onRefresh: () -> Unit,
    private val onOpenStore: () -> Unit,
    private val dirtyFlags: Int,
    private val subscribedState: g2_2<Boolean>,
) : (n_2, j_2, Int) -> Unit {
    override fun invoke(scope: n_2, composer: j_2, changed: Int) {
        var dirty = changed
        // When the low three bits of changed carry no stability info for scope, ask the composer
        // whether scope changed: 4 means changed, 2 means unchanged.
        if ((changed and 14) == 0) {
            dirty = changed or (if (composer.P(scope)) 4 else 2)
        }
        // With the masked bits equal to 18, no tracked input changed, so the whole group can be
        // skipped if the composer allows it.
        if ((dirty and 91) == 18 && composer.i()) {
            composer.F()
        } else {
            if (l_2.O()) {
                l_2.Z(
                    2062132277,
                    changed,
                    -1,
                    "com.evlario.sen.ui.paywall.SubscriptionFragment.SubscriptionScreen.<anonymous> (SubscriptionFragment.kt:138)"
                )
            }
            // The refs are written before anything below reads them, so the !! dereferences that
            // follow never see null on this path.
            widthRef.element = h_2.n(scope.a())
            heightRef.element = h_2.n(scope.c())
            // the scrollable area is 100 taller than the available height
            val outerModifier = p0_2.o(
                g1.h_2.g0_3,
                h_2.r(heightRef.element!!.x() + h_2.r(100f))
            )
            // The content is given an explicit width and a height 100 beyond the measured height,
            // then made scrollable, so there is always room to scroll.
            val modifier = n0_2.d(
                p0_2.y(outerModifier, widthRef.element!!.x()),
                n0_2.a(0, composer, 0, 1),
                false,
                null,
                false,
                14,
                null
            )

            // The fields are copied into locals before the layout group opens, and the calls
            // inside the group use only these copies.
            val fragmentLocal = fragment
            val carouselState = carouselState
            val widthLocal = widthRef
            val heightLocal = heightRef
            val onRefreshLocal = onRefresh
            val onOpenStoreLocal = onOpenStore
            val dirtyLocal = dirtyFlags
            val subscribedLocal = subscribedState
            composer.w(733328855)
            val measurePolicy = g0.j_2.h(b_2.a.o(), false, composer, 0)
            composer.w(-1323940314)
            val density = composer.G(androidx.compose.ui.platform.n0_2.d())
            val layoutDirection = composer.G(androidx.compose.ui.platform.n0_2.g())
            val viewConfiguration = composer.G(androidx.compose.ui.platform.n0_2.j())
            val applier = f_2.c0
            val updater = applier.a()
            val columnContent: (p1_2<f_2>, j_2, Int) -> Unit = t_2.a(modifier)
            // The layout node can only be emitted when the applier has the expected type.
            // Otherwise this call is made before any node is created.
            if (composer.j() !is u0.f_2) {
                i_2.c()
            }
            composer.B()
            // When inserting, a new node is created through the factory. When recomposing, the
            // existing node is reused.
            if (composer.f()) {
                composer.C(updater)
            } else {
                composer.o()
            }
            composer.D()
            // Measure policy, density, layout direction and view configuration are pushed onto the
            // node. Each setter only acts when its value differs.
            val composerLocal = l2_2.a(composer)
            l2_2.b(composerLocal, measurePolicy, applier.d())
            l2_2.b(composerLocal, density, applier.b())
            l2_2.b(composerLocal, layoutDirection, applier.c())
            l2_2.b(composerLocal, viewConfiguration, applier.f())
            composer.c()
            columnContent(p1_2.a(p1_2.b(composer)), composer, 0)
            composer.w(2058660585)
            composer.w(-2137368960)
            val columnScope = g0.l_2.a
            // The background layer is drawn first and the foreground after it, so the foreground
            // sits on top in the box.
            fragmentLocal.BackgroundLayer(
                carouselState,
                widthLocal.element!!.x(),
                heightLocal.element!!.x(),
                composer,
                4104
            )
            fragmentLocal.ForegroundLayer(
                onRefreshLocal,
                carouselState,
                widthLocal.element!!.x(),
                heightLocal.element!!.x(),
                onOpenStoreLocal,
                composer,
                262208 or (dirtyLocal and 14) or (dirtyLocal shl 3 and 57344)
            )

            // The status dialog is composed only while the flag reads true. A null or false value
            // shows nothing.
            if (SubscriptionFragment.readFlag(subscribedLocal) == true) {
                val dataState = SubscriptionFragment.viewModelOf(fragmentLocal).dialogState()
                SubscriptionDialogs.StatusDialog(
                    dataState,
                    RefreshAction(fragmentLocal),
                    OpenStoreSubscriptionsAction(fragmentLocal),
                    composer,
                    8
                )
            }
            // Each of these closes a group opened above, in reverse order. The count must match
            // the w/B calls, or the composer's slot table is corrupted.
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
}
