package app.carousel

import a1.e2_2
import a1.e_2
import a1.f3_2
import a1.i_2
import a1.k0_2
import a1.k1_2
import a1.k_2
import a1.n_2
import a1.p3_2
import a1.q2_2
import a1.u3_2
import a3.t_2
import ads.AdSize
import android.annotation.SuppressLint
import android.graphics.Color
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.ui.platform.z0_2
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import components.AdComposable
import components.RemoteImageComposable
import core.R
import d3.h_2
import j0.d_2
import n0.a0_2
import n1.b_2
import n1.g_2
import t1.f0_2
import t1.h0_2
import t1.n1_2
import text.FontScaling
import time.DurationFormatter
import u0.b1_2
import u0.j2_2
import u0.m_2
import u2.b0_2

@SuppressLint("ComposableNaming")
open class CarouselModelAdapter {
    @JvmField
    val itemSpacing = h_2.k(4f)

    @JvmField
    val edgePadding = h_2.k(16f)

    open fun getItemSpacing(): Float = itemSpacing
    open fun getEdgePadding(): Float = edgePadding

    /**
     * With a single item, index 0 is also `count - 1`, so it gets edge padding on both sides.
     * Inner items get the item spacing on both sides.
     */
    open fun itemPadding(count: Int, index: Int): g_2 {
        // Outer items get the edge padding on their outer side, the rest the item spacing
        return j_2.m(
            g_2.a_5,
            when (index) {
                0 -> getEdgePadding()
                else -> getItemSpacing()
            },
            0f,
            when (index) {
                count - 1 -> getEdgePadding()
                else -> getItemSpacing()
            },
            0f,
            10,
            null
        )
    }

    fun PagerIndicator(
        modifier: g_2?,
        pagerState: a0_2,
        dotCount: Int,
        dotSize: Float,
        dotShape: n1_2?,
        dotSpacing: Float,
        selectedColor: Long,
        unselectedColor: Long,
        onDotClick: ((Int) -> Unit)?,
        composer: k_2,
        changed: Int,
        defaults: Int
    ) {
        // The parameter flags are packed three bits per parameter into `dirty`, in declaration
        // order: 4 means the value changed, 2 means it did not, and 6 means the default is used.
        var dirty = changed
        var mod = modifier
        var count = dotCount
        var size = dotSize
        var shape = dotShape
        var spacing = dotSpacing
        var selected = selectedColor
        var unselected = unselectedColor
        var onClick = onDotClick
        val c = composer.h(-1220118780)
        val modifierDefault = defaults and 1
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (c.T(modifier)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (c.T(pagerState)) 32 else 16)
        }
        val countDefault = defaults and 4
        if (countDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (c.d(dotCount)) 256 else 128)
        }
        val sizeDefault = defaults and 8
        if (sizeDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (c.c(dotSize)) 2048 else 1024)
        }
        // The shape slot is never marked as defaulted here, because its default is read at
        // composition time. A defaulted shape is always reported as "changed" (8192).
        if ((0xe000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && c.T(dotShape)) 16384 else 8192)
        }
        val spacingDefault = defaults and 0x20
        if (spacingDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (c.c(dotSpacing)) 131072 else 65536)
        }
        val selectedDefault = defaults and 0x40
        if (selectedDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (c.e(selectedColor)) 1048576 else 524288)
        }
        val unselectedDefault = defaults and 0x80
        if (unselectedDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if (c.e(unselectedColor)) 8388608 else 4194304)
        }
        // Skips the body only when every parameter slot reports "unchanged or default" and the
        // composer allows skipping; adding a parameter means widening this mask.
        if ((0x16db6db and dirty) == 4793490 && c.i()) {
            c.L()
        } else {
            c.G()
            // Bit 1 of `changed` marks a restart where the defaults were already resolved. In that
            // case the values passed in are kept, and defaults are not recomputed.
            if ((changed and 1) != 0 && !c.O()) {
                c.L()
                if ((defaults and 0x10) != 0) {
                    // The shape default is not stable across compositions, so its slot is cleared.
                    // This stops a skip from relying on it.
                    dirty = dirty and 0xe000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    mod = g_2.a_5
                }
                if (countDefault != 0) {
                    count = 5
                }
                if (sizeDefault != 0) {
                    size = h_2.k(8f)
                }
                if ((defaults and 0x10) != 0) {
                    shape = q0.g_2.f()
                    dirty = dirty and 0xe000.inv()
                }
                if (spacingDefault != 0) {
                    spacing = h_2.k(4f)
                }
                if (selectedDefault != 0) {
                    selected = h0_2.d(4293673082L)
                }
                if (unselectedDefault != 0) {
                    unselected = f0_2.b.c()
                }
                onClick = if ((defaults and 0x100) != 0) null else onDotClick
            }
            c.w()
            if (n_2.I()) {
                n_2.U(
                    -1220118780, dirty, -1,
                    "com.lormeria.bardeen.core.ui.carousel.CarouselModelAdapter.PagerIndicator (CarouselModelAdapter.kt:615)"
                )
            }
            val listState = k0.a0_2.c(0, 0, c, 0, 3)
            // Width fits the dots exactly. For example, the 5 default dots of size 8 with spacing
            // 4 give 5*8 + 4*4 = 56.
            val totalWidth = h_2.k(h_2.k(count * size) + h_2.k((count - 1) * spacing))
            // The dot size is converted to pixels with the current density, so the scroll effect
            // can offset by whole dots.
            val sizePx = c.s(z0_2.e()).g1(size)
            c.A(-492369756)
            // The selected-page state is created once and remembered. It is derived from
            // `pagerState` only on first composition.
            var selectedState = c.C()
            val composerCompanion = k_2.a
            if (selectedState == composerCompanion.a()) {
                selectedState = f3_2.e(PagerIndicatorSelectedPage(pagerState))
                c.t(selectedState)
            }
            c.S()
            @Suppress("UNCHECKED_CAST")
            val selectedPage = selectedState as p3_2<Int>
            val pageCount = pagerState.D()
            val selectedIndex: Int = selectedPage.value
            c.A(1618982084)
            // The scroll effect is rebuilt whenever the list state, the selected-page state or the
            // pixel size changes. Otherwise it would keep stale references.
            val keysChanged = c.T(listState) or c.T(selectedPage)
            val invalid = c.T(sizePx) or keysChanged
            var scrollEffect = c.C()
            if (invalid || scrollEffect == composerCompanion.a()) {
                scrollEffect = PagerIndicatorScrollEffect(listState, sizePx, selectedPage, null)
                c.t(scrollEffect)
            }
            c.S()
            // Keyed on `selectedIndex`, so the scroll effect reruns each time the selected page
            // changes.
            k0_2.c(selectedIndex, scrollEffect as PagerIndicatorScrollEffect, c, 64)
            // Dots are only shown when there is more than one page
            if (pagerState.D() > 1) {
                val rowModifier = o_2.u(mod, totalWidth)
                val contentPadding = j_2.c(0f, spacing, 1, null)
                val arrangement = c_2.a.o(spacing)
                // Any change to these six values rebuilds the dots content. The loop below must
                // cover exactly this array's length.
                val keys = arrayOf<Any?>(
                    pageCount,
                    selectedPage,
                    shape,
                    h_2.d(size),
                    f0_2.h(selected),
                    f0_2.h(unselected)
                )
                var dotsChanged = false
                c.A(-568225417)
                for (index in 0 until 6) {
                    dotsChanged = dotsChanged or c.T(keys[index])
                }
                var dots = c.C()
                if (dotsChanged || dots == k_2.a.a()) {
                    dots = PagerIndicatorDots(pageCount, shape, size, selected, unselected, selectedPage)
                    c.t(dots)
                }
                c.S()
                k0.a_2.b(
                    rowModifier, listState, contentPadding, false, arrangement, null, null, false,
                    dots as PagerIndicatorDots, c, 12582912, 104
                )
            }
            if (n_2.I()) {
                n_2.T()
            }
        }
        val scope = c.l()
        if (scope != null) {
            // The restart lambda re-enters with the resolved values and bit 1 set. This is so
            // defaults are not applied a second time.
            scope.a { nextComposer: k_2, _: Int ->
                PagerIndicator(
                    mod, pagerState, count, size, shape, spacing, selected, unselected, onClick,
                    nextComposer, e2_2.a(changed or 1), defaults
                )
            }
        }
    }

    open fun TicketButton(
        onClickButton: () -> Unit,
        color: Long,
        enabled: Boolean,
        composer: k_2,
        changed: Int
    ) {
        var dirty = changed
        val c = composer.h(758872213)
        if ((changed and 0xe) == 0) {
            dirty = (if (c.E(onClickButton)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (c.e(color)) 32 else 16)
        }
        val dirtyAll = if ((changed and 0x380) == 0) dirty or (if (c.b(enabled)) 256 else 128) else dirty
        // Skips only when the click, color and enabled slots all report unchanged and the composer
        // allows skipping.
        if ((dirtyAll and 0x2db) == 146 && c.i()) {
            c.L()
        } else {
            if (n_2.I()) {
                n_2.U(
                    758872213, dirtyAll, -1,
                    "com.lormeria.bardeen.core.ui.carousel.CarouselModelAdapter.TicketButton (CarouselModelAdapter.kt:443)"
                )
            }
            val elevation = h_2.k(2f)
            val shape = q0.g_2.a(50)
            // The surface is 35 tall with a pill shape (50 percent corners). The content lambda is
            // remembered under a fixed key so it is not rebuilt on every recomposition.
            m_2.a(
                o_2.C(o_2.i(g_2.a_5, h_2.k(35f)), null, false, 3, null),
                shape,
                0L,
                0L,
                null,
                elevation,
                i1.c_2.b(c, -318939694, true, TicketButtonContent(color, onClickButton, dirtyAll, enabled)),
                c,
                1769478,
                28
            )
            if (n_2.I()) {
                n_2.T()
            }
        }
        val scope = c.l()
        if (scope != null) {
            scope.a { nextComposer: k_2, _: Int ->
                TicketButton(onClickButton, color, enabled, nextComposer, e2_2.a(changed or 1))
            }
        }
    }

    open fun composeAd(
        sectionName: String,
        isEnabled: Boolean,
        adPosition: Int,
        adSize: AdSize,
        placeholderRes: Int?,
        topPadding: Float,
        bottomPadding: Float,
        backgroundColorRes: Int,
        composer: k_2,
        changed: Int,
        defaults: Int
    ) {
        var top = topPadding
        var bottom = bottomPadding
        var background = backgroundColorRes
        val c = composer.h(1056156235)
        var dirty: Int
        val placeholder: Int?
        if ((defaults and 0x10) != 0) {
            placeholder = R.drawable.ad_placeholder
            dirty = changed and 0xe000.inv()
        } else {
            placeholder = placeholderRes
            dirty = changed
        }
        if ((defaults and 0x20) != 0) {
            top = h_2.k(32f)
        }
        if ((defaults and 0x40) != 0) {
            bottom = h_2.k(0f)
        }
        if ((defaults and 0x80) != 0) {
            background = R.color.carousel_light
            // Clears the background slot bits, since the default resource is substituted instead
            // of the caller's value.
            dirty = dirty and 0xfe3fffff.toInt()
        }
        if (n_2.I()) {
            n_2.U(
                1056156235, dirty, -1,
                "com.lormeria.bardeen.core.ui.carousel.CarouselModelAdapter.composeAd (CarouselModelAdapter.kt:582)"
            )
        }
        // When disabled, nothing is emitted, but the restart scope is still registered. This lets
        // a later call with `isEnabled` true recompose the ad in.
        if (isEnabled) {
            val adConfig = BaseAdView.AdConfig(sectionName, adSize, isEnabled, adPosition, placeholder, background)
            val boxModifier = j_2.m(g_2.a_5, 0f, top, 0f, bottom, 5, null)
            c.A(733328855)
            val boxPolicy = d_2.g(b_2.a.o(), false, c, 0)
            c.A(-1323940314)
            val compositeKey = i_2.a(c, 0)
            val localMap = c.q()
            val nodeFactory = i2.g_2.o
            val constructor = nodeFactory.a()
            val content = g2.w_2.a(boxModifier)
            // Emitting a layout node requires the expected applier. Any other applier fails here
            // before a node is created.
            if (c.k() !is e_2) {
                i_2.c()
            }
            c.I()
            if (c.f()) {
                c.B(constructor)
            } else {
                c.r()
            }
            val updater = u3_2.a(c)
            u3_2.b(updater, boxPolicy, nodeFactory.c())
            u3_2.b(updater, localMap, nodeFactory.e())
            val setCompositeKey = nodeFactory.b()
            // The composite key is written only for a newly inserted node, or when the key
            // differs. This avoids redundant updates on recomposition.
            if (updater.f() || updater.C() != compositeKey) {
                updater.t(compositeKey)
                updater.j(compositeKey, setCompositeKey)
            }
            content(q2_2.a(q2_2.b(c)), c, 0)
            c.A(2058660585)
            AdComposable.Ad(adConfig, c, 8)
            c.S()
            c.v()
            c.S()
            c.S()
        }
        if (n_2.I()) {
            n_2.T()
        }
        val scope = c.l()
        if (scope != null) {
            scope.a { nextComposer: k_2, _: Int ->
                composeAd(
                    sectionName, isEnabled, adPosition, adSize, placeholder, top, bottom, background,
                    nextComposer, e2_2.a(changed or 1), defaults
                )
            }
        }
    }

    fun composeHeader(
        carouselTitle: String,
        onHeaderClick: (() -> Unit)?,
        seeAllText: String?,
        modifier: g_2?,
        fillWidth: Boolean,
        textStyle: p2.h0_2?,
        accentColor: Long,
        titleIcon: w1.d_2?,
        titleImageUrl: String?,
        onTicketClick: (() -> Unit)?,
        iconSpacing: Float,
        onSeeAllClick: (() -> Unit)?,
        showSeparator: Boolean?,
        ticketButtonColor: Long,
        verticalAlignment: b_2.c_2?,
        trailingContent: ((j0.f_2, k_2, Int) -> Unit)?,
        ticketEnabled: Boolean,
        topPadding: Float,
        bottomPadding: Float,
        leadingContent: ((j0.f_2, k_2, Int) -> Unit)?,
        composer: k_2,
        changed: Int,
        changed1: Int,
        changed2: Int,
        defaults: Int
    ) {
        var dirty = changed
        var dirty1 = changed1
        var fill = fillWidth
        var accent = accentColor
        var spacing = iconSpacing
        var buttonColor = ticketButtonColor
        var enabled = ticketEnabled
        var top = topPadding
        var bottom = bottomPadding
        val c = composer.h(-1581485908)
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (c.T(carouselTitle)) 4 else 2) or changed
        }
        val headerClickDefault = defaults and 2
        if (headerClickDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (c.E(onHeaderClick)) 32 else 16)
        }
        val seeAllTextDefault = defaults and 4
        if (seeAllTextDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (c.T(seeAllText)) 256 else 128)
        }
        val modifierDefault = defaults and 8
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (c.T(modifier)) 2048 else 1024)
        }
        val fillWidthDefault = defaults and 0x10
        if (fillWidthDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (c.b(fillWidth)) 16384 else 8192)
        }
        val textStyleDefault = defaults and 0x20
        if (textStyleDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (c.T(textStyle)) 131072 else 65536)
        }
        if ((changed and 0x380000) == 0) {
            dirty = dirty or (if ((defaults and 0x40) == 0 && c.e(accentColor)) 1048576 else 524288)
        }
        val titleIconDefault = defaults and 0x80
        if (titleIconDefault != 0) {
            dirty = dirty or 0x400000
        }
        val imageUrlDefault = defaults and 0x100
        if (imageUrlDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0xe000000) == 0) {
            dirty = dirty or (if (c.T(titleImageUrl)) 67108864 else 33554432)
        }
        val ticketClickDefault = defaults and 0x200
        if (ticketClickDefault != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x70000000) == 0) {
            dirty = dirty or (if (c.E(onTicketClick)) 536870912 else 268435456)
        }
        val iconSpacingDefault = defaults and 0x400
        if (iconSpacingDefault != 0) {
            dirty1 = changed1 or 6
        } else if ((changed1 and 0xe) == 0) {
            dirty1 = changed1 or (if (c.c(iconSpacing)) 4 else 2)
        }
        val seeAllClickDefault = defaults and 0x800
        if (seeAllClickDefault != 0) {
            dirty1 = dirty1 or 0x30
        } else if ((changed1 and 0x70) == 0) {
            dirty1 = dirty1 or (if (c.E(onSeeAllClick)) 32 else 16)
        }
        val separatorDefault = defaults and 0x1000
        if (separatorDefault != 0) {
            dirty1 = dirty1 or 0x180
        } else if ((changed1 and 0x380) == 0) {
            dirty1 = dirty1 or (if (c.T(showSeparator)) 256 else 128)
        }
        if ((changed1 and 0x1c00) == 0) {
            dirty1 = dirty1 or (if ((defaults and 0x2000) == 0 && c.e(ticketButtonColor)) 2048 else 1024)
        }
        val alignmentDefault = defaults and 0x4000
        if (alignmentDefault != 0) {
            dirty1 = dirty1 or 0x6000
        } else if ((0xe000 and changed1) == 0) {
            dirty1 = dirty1 or (if (c.T(verticalAlignment)) 16384 else 8192)
        }
        val trailingDefault = defaults and 0x8000
        if (trailingDefault != 0) {
            dirty1 = dirty1 or 0x30000
        } else if ((changed1 and 0x70000) == 0) {
            dirty1 = dirty1 or (if (c.E(trailingContent)) 131072 else 65536)
        }
        val enabledDefault = defaults and 0x10000
        if (enabledDefault != 0) {
            dirty1 = dirty1 or 0x180000
        } else if ((changed1 and 0x380000) == 0) {
            dirty1 = dirty1 or (if (c.b(ticketEnabled)) 1048576 else 524288)
        }
        val topDefault = defaults and 0x20000
        if (topDefault != 0) {
            dirty1 = dirty1 or 0xc00000
        } else if ((changed1 and 0x1c00000) == 0) {
            dirty1 = dirty1 or (if (c.c(topPadding)) 8388608 else 4194304)
        }
        val bottomDefault = defaults and 0x40000
        if (bottomDefault != 0) {
            dirty1 = dirty1 or 0x6000000
        } else if ((changed1 and 0xe000000) == 0) {
            dirty1 = dirty1 or (if (c.c(bottomPadding)) 67108864 else 33554432)
        }
        val leadingDefault = defaults and 0x80000
        if (leadingDefault != 0) {
            dirty1 = dirty1 or 0x30000000
        } else if ((changed1 and 0x70000000) == 0) {
            dirty1 = dirty1 or (if (c.E(leadingContent)) 536870912 else 268435456)
        }
        // The third flag word tracks only the receiver, so a different adapter instance forces the
        // header to recompose.
        val dirty2 = if ((defaults and 0x100000) != 0) {
            changed2 or 6
        } else if ((changed2 and 0xe) == 0) {
            changed2 or (if (c.T(this)) 4 else 2)
        } else {
            changed2
        }
        val headerClick: (() -> Unit)?
        val seeAll: String?
        val mod: g_2?
        val style: p2.h0_2?
        val icon: w1.d_2?
        val imageUrl: String?
        val ticketClick: (() -> Unit)?
        val seeAllClick: (() -> Unit)?
        val separator: Boolean?
        val alignment: b_2.c_2?
        val trailing: ((j0.f_2, k_2, Int) -> Unit)?
        val leading: ((j0.f_2, k_2, Int) -> Unit)?
        if (titleIconDefault == 128 && (0x5b6db6db and dirty) == 306783378 &&
            (0x5b6db6db and dirty1) == 306783378 && (dirty2 and 0xb) == 2 && c.i()
        ) {
            c.L()
            headerClick = onHeaderClick
            seeAll = seeAllText
            mod = modifier
            style = textStyle
            icon = titleIcon
            imageUrl = titleImageUrl
            ticketClick = onTicketClick
            seeAllClick = onSeeAllClick
            separator = showSeparator
            alignment = verticalAlignment
            trailing = trailingContent
            leading = leadingContent
        } else {
            c.G()
            if ((changed and 1) != 0 && !c.O()) {
                c.L()
                // Defaults for the accent and ticket-button colors come from the theme, so their
                // slots are cleared even on restart.
                dirty = if ((defaults and 0x40) != 0) dirty and 0x380000.inv() else dirty
                dirty1 = if ((defaults and 0x2000) != 0) dirty1 and 0x1c00.inv() else dirty1
                seeAll = seeAllText
                mod = modifier
                style = textStyle
                icon = titleIcon
                imageUrl = titleImageUrl
                ticketClick = onTicketClick
                seeAllClick = onSeeAllClick
                separator = showSeparator
                alignment = verticalAlignment
                trailing = trailingContent
                leading = leadingContent
                headerClick = onHeaderClick
            } else {
                headerClick = if (headerClickDefault != 0) null else onHeaderClick
                // A defaulted "see all" text is an empty string, not null. The "see all" block
                // below is therefore still emitted.
                seeAll = if (seeAllTextDefault != 0) "" else seeAllText
                mod = if (modifierDefault != 0) g_2.a_5 else modifier
                if (fillWidthDefault != 0) {
                    fill = true
                }
                style = if (textStyleDefault != 0) null else textStyle
                if ((defaults and 0x40) != 0) {
                    accent = b1_2.a.a(c, b1_2.b or 0).l()
                    dirty = dirty and 0x380000.inv()
                }
                icon = if (titleIconDefault != 0) null else titleIcon
                imageUrl = if (imageUrlDefault != 0) null else titleImageUrl
                ticketClick = if (ticketClickDefault != 0) null else onTicketClick
                spacing = if (iconSpacingDefault != 0) h_2.k(10f) else iconSpacing
                seeAllClick = if (seeAllClickDefault != 0) null else onSeeAllClick
                // A defaulted separator is false. A null passed by the caller is also treated as
                // false further down.
                separator = if (separatorDefault != 0) false else showSeparator
                if ((defaults and 0x2000) != 0) {
                    buttonColor = b1_2.a.a(c, b1_2.b or 0).l()
                    dirty1 = dirty1 and 0x1c00.inv()
                }
                alignment = if (alignmentDefault != 0) b_2.a.a() else verticalAlignment
                trailing = if (trailingDefault != 0) null else trailingContent
                if (enabledDefault != 0) {
                    enabled = false
                }
                if (topDefault != 0) {
                    // These defaults are plain values, unlike `iconSpacing`, which is wrapped
                    // through `h_2.k`.
                    top = 24f
                }
                if (bottomDefault != 0) {
                    bottom = 16f
                }
                leading = if (leadingDefault != 0) null else leadingContent
            }
            c.w()
            if (n_2.I()) {
                n_2.U(
                    -1581485908, dirty, dirty1,
                    "com.lormeria.bardeen.core.ui.carousel.CarouselModelAdapter.composeHeader (CarouselModelAdapter.kt:186)"
                )
            }
            // `fill` stretches the title area to the full width. Otherwise the caller's modifier
            // is used as given.
            val titleModifier = if (fill) o_2.h(mod, 0f, 1, null) else mod
            // The arrow is only visible when the header is clickable
            val arrowAlpha = if (headerClick != null) 1f else 0f
            c.A(-492369756)
            // The measured title offset is kept across recompositions. The text layout handler
            // writes it, and the arrow padding reads it.
            var offsetState = c.C()
            val composerCompanion = k_2.a
            if (offsetState == composerCompanion.a()) {
                offsetState = f3_2.i(0f, null, 2, null)
                c.t(offsetState)
            }
            c.S()
            @Suppress("UNCHECKED_CAST")
            val titleOffsetState = offsetState as k1_2<Float>
            val companion = g_2.a_5
            val headerModifier = o_2.h(o_2.y(companion, null, false, 3, null), 0f, 1, null)
            val zero = 0f
            val startPadding = h_2.k(zero)
            val topPaddingDp = h_2.k(top)
            val bottomPaddingDp = h_2.k(bottom)
            val paddedModifier = j_2.l(headerModifier, startPadding, topPaddingDp, h_2.k(zero), bottomPaddingDp)
            // These shifted bits carry the alignment slot's change flag into the child row calls,
            // so they can skip when alignment is unchanged.
            val shiftedDirty1 = dirty1 shr 6
            val alignmentBits = shiftedDirty1 and 0x380
            c.A(693286680)
            val arrangement = c_2.a
            val startArrangement = arrangement.g()
            val policyBits = alignmentBits shr 3
            val rowPolicyChanged = (policyBits and 0xe) or (policyBits and 0x70)
            val headerPolicy = androidx.compose.foundation.layout.m_2.a(startArrangement, alignment, c, rowPolicyChanged)
            c.A(-1323940314)
            val headerKey = i_2.a(c, 0)
            val headerLocals = c.q()
            val nodeFactory = i2.g_2.o
            val headerConstructor = nodeFactory.a()
            val headerContent = g2.w_2.a(paddedModifier)
            val headerContentChanged = ((((alignmentBits shl 3) and 0x70) shl 9) and 0x1c00) or 6
            if (c.k() !is e_2) {
                i_2.c()
            }
            c.I()
            if (c.f()) {
                c.B(headerConstructor)
            } else {
                c.r()
            }
            val headerUpdater = u3_2.a(c)
            u3_2.b(headerUpdater, headerPolicy, nodeFactory.c())
            u3_2.b(headerUpdater, headerLocals, nodeFactory.e())
            val headerSetKey = nodeFactory.b()
            if (headerUpdater.f() || headerUpdater.C() != headerKey) {
                headerUpdater.t(headerKey)
                headerUpdater.j(headerKey, headerSetKey)
            }
            val skippableUpdater = q2_2.a(q2_2.b(c))
            val rowContentChanged = (headerContentChanged shr 3) and 0x70
            headerContent(skippableUpdater, c, rowContentChanged)
            c.A(2058660585)
            val rowScope = j0.h0_2.a
            val titleRowModifier = rowScope.a(o_2.y(titleModifier, null, false, 3, null), 1f, true)
            c.A(-492369756)
            var interactionSource = c.C()
            if (interactionSource == composerCompanion.a()) {
                interactionSource = i0.l_2.a()
                c.t(interactionSource)
            }
            c.S()
            val interactions = interactionSource as i0.m_2
            c.A(1157296644)
            val headerClickChanged = c.T(headerClick)
            var headerClickAction = c.C()
            if (headerClickChanged || headerClickAction == composerCompanion.a()) {
                // The click lambda is rebuilt only when `headerClick` changes. It reads the
                // captured value null-safely, so a null handler is a no-op.
                val action: () -> Unit = { headerClick?.invoke() }
                headerClickAction = action
                c.t(headerClickAction)
            }
            c.S()
            @Suppress("UNCHECKED_CAST")
            val clickableTitleRow = androidx.compose.foundation.d_2.c(
                titleRowModifier, interactions, null, false, null, null,
                headerClickAction as () -> Unit, 28, null
            )
            c.A(693286680)
            val titleRowPolicy = androidx.compose.foundation.layout.m_2.a(arrangement.g(), alignment, c, rowPolicyChanged)
            c.A(-1323940314)
            val titleRowKey = i_2.a(c, 0)
            val titleRowLocals = c.q()
            val titleRowConstructor = nodeFactory.a()
            val titleRowContent = g2.w_2.a(clickableTitleRow)
            if (c.k() !is e_2) {
                i_2.c()
            }
            c.I()
            if (c.f()) {
                c.B(titleRowConstructor)
            } else {
                c.r()
            }
            val titleRowUpdater = u3_2.a(c)
            u3_2.b(titleRowUpdater, titleRowPolicy, nodeFactory.c())
            u3_2.b(titleRowUpdater, titleRowLocals, nodeFactory.e())
            val titleRowSetKey = nodeFactory.b()
            if (titleRowUpdater.f() || titleRowUpdater.C() != titleRowKey) {
                titleRowUpdater.t(titleRowKey)
                titleRowUpdater.j(titleRowKey, titleRowSetKey)
            }
            titleRowContent(q2_2.a(q2_2.b(c)), c, rowContentChanged)
            c.A(2058660585)
            c.A(411998091)
            // Both the icon and the image URL may be given. Each then gets its own box before the
            // title, with `spacing` after it.
            if (icon != null) {
                val iconModifier = j_2.m(
                    o_2.A(rowScope.b(companion, g2.b_2.a()), null, false, 3, null),
                    0f, 0f, spacing, 0f, 11, null
                )
                c.A(693286680)
                val policy = androidx.compose.foundation.layout.m_2.a(arrangement.g(), alignment, c, rowPolicyChanged)
                c.A(-1323940314)
                val key = i_2.a(c, 0)
                val locals = c.q()
                val constructor = nodeFactory.a()
                val content = g2.w_2.a(iconModifier)
                if (c.k() !is e_2) {
                    i_2.c()
                }
                c.I()
                if (c.f()) {
                    c.B(constructor)
                } else {
                    c.r()
                }
                val updater = u3_2.a(c)
                u3_2.b(updater, policy, nodeFactory.c())
                u3_2.b(updater, locals, nodeFactory.e())
                val setKey = nodeFactory.b()
                if (updater.f() || updater.C() != key) {
                    updater.t(key)
                    updater.j(key, setKey)
                }
                content(q2_2.a(q2_2.b(c)), c, rowContentChanged)
                c.A(2058660585)
                val imageModifier = o_2.A(companion, null, false, 3, null)
                val contentScale = g2.f_2.a.e()
                f0.f0_2.a(
                    icon, carouselTitle, imageModifier, b_2.a.e(), contentScale, 0f, null, c,
                    ((dirty shl 3) and 0x70) or 0x6d88, 96
                )
                c.S()
                c.v()
                c.S()
                c.S()
            }
            c.S()
            c.A(411998994)
            if (imageUrl != null) {
                val imageRowModifier = j_2.m(
                    o_2.A(rowScope.b(companion, g2.b_2.a()), null, false, 3, null),
                    0f, 0f, spacing, 0f, 11, null
                )
                c.A(693286680)
                val policy = androidx.compose.foundation.layout.m_2.a(arrangement.g(), alignment, c, rowPolicyChanged)
                c.A(-1323940314)
                val key = i_2.a(c, 0)
                val locals = c.q()
                val constructor = nodeFactory.a()
                val content = g2.w_2.a(imageRowModifier)
                if (c.k() !is e_2) {
                    i_2.c()
                }
                c.I()
                if (c.f()) {
                    c.B(constructor)
                } else {
                    c.r()
                }
                val updater = u3_2.a(c)
                u3_2.b(updater, policy, nodeFactory.c())
                u3_2.b(updater, locals, nodeFactory.e())
                val setKey = nodeFactory.b()
                if (updater.f() || updater.C() != key) {
                    updater.t(key)
                    updater.j(key, setKey)
                }
                content(q2_2.a(q2_2.b(c)), c, rowContentChanged)
                c.A(2058660585)
                RemoteImageComposable.RemoteImage(
                    imageUrl, o_2.p(rowScope.d(companion, alignment), h_2.k(22f)), carouselTitle,
                    g2.f_2.a.e(), 0, c, ((dirty shl 6) and 0x380) or 0xc00, 16
                )
                c.S()
                c.v()
                c.S()
                c.S()
            }
            c.S()
            c.A(411999903)
            // The leading content is centered in its own box, ahead of the title text.
            if (leading != null) {
                val leadingModifier = rowScope.b(companion, g2.b_2.a())
                val centerAlignment = b_2.a.b()
                c.A(733328855)
                val policy = d_2.g(centerAlignment, false, c, 6)
                c.A(-1323940314)
                val key = i_2.a(c, 0)
                val locals = c.q()
                val constructor = nodeFactory.a()
                val content = g2.w_2.a(leadingModifier)
                if (c.k() !is e_2) {
                    i_2.c()
                }
                c.I()
                if (c.f()) {
                    c.B(constructor)
                } else {
                    c.r()
                }
                val updater = u3_2.a(c)
                u3_2.b(updater, policy, nodeFactory.c())
                u3_2.b(updater, locals, nodeFactory.e())
                val setKey = nodeFactory.b()
                if (updater.f() || updater.C() != key) {
                    updater.t(key)
                    updater.j(key, setKey)
                }
                content(q2_2.a(q2_2.b(c)), c, 0)
                c.A(2058660585)
                leading(androidx.compose.foundation.layout.e_2.a, c, ((dirty1 shr 24) and 0x70) or 6)
                c.S()
                c.v()
                c.S()
                c.S()
            }
            c.S()
            c.A(412000283)
            val builder = p2.d_2.a_2(0, 1, null)
            // Each title attribute falls back to the theme separately. A style with only some
            // fields set is mixed with theme values.
            val styleWeight = if (style != null) style.o() else null
            val titleWeight = if (styleWeight == null) b1_2.a.c(c, b1_2.b or 0).f().o() else styleWeight
            val styleColor = if (style != null) f0_2.h(style.h()) else null
            val titleColor = if (styleColor == null) b1_2.a.a(c, b1_2.b or 0).k() else styleColor.z()
            val styleSize = if (style != null) d3.v_2.b(style.l()) else null
            val titleSize = if (styleSize == null) {
                FontScaling.fixedFontSize(b1_2.a.c(c, b1_2.b or 0).f().l(), c, 0)
            } else {
                styleSize.l()
            }
            val titleStyleIndex = builder.l(
                p2.a0_2(
                    titleColor, titleSize, titleWeight, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, null, 65528, null
                )
            )
            // The pushed style is popped even if appending throws, so the builder's style stack
            // stays balanced.
            try {
                builder.g(carouselTitle)
            } finally {
                builder.k(titleStyleIndex)
            }
            // The separator is appended only for a non-clickable header with `separator`
            // explicitly true. A clickable header shows the arrow instead.
            if (headerClick == null && separator == true) {
                val separatorStyleWeight = if (style != null) style.o() else null
                val separatorWeight = if (separatorStyleWeight == null) {
                    b1_2.a.c(c, b1_2.b or 0).f().o()
                } else {
                    separatorStyleWeight
                }
                val separatorStyleSize = if (style != null) d3.v_2.b(style.l()) else null
                val separatorSize = if (separatorStyleSize == null) {
                    FontScaling.fixedFontSize(b1_2.a.c(c, b1_2.b or 0).f().l(), c, 0)
                } else {
                    separatorStyleSize.l()
                }
                val separatorStyleIndex = builder.l(
                    p2.a0_2(
                        accent, separatorSize, separatorWeight, null, null, null, null, 0L, null, null, null,
                        0L, null, null, null, null, 65528, null
                    )
                )
                try {
                    // The separator uses the accent color but the title's size and weight.
                    builder.g("  /")
                } finally {
                    builder.k(separatorStyleIndex)
                }
            }
            val title = builder.m()
            c.S()
            val titleTextModifier = rowScope.a(o_2.y(rowScope.b(companion, g2.b_2.a()), null, false, 3, null), 1f, false)
            c.A(412001958)
            val titleStyle: p2.h0_2
            // Without a caller style, the title uses the theme style with fixed font sizing, so
            // system font scaling does not enlarge it.
            if (style == null) {
                val theme = b1_2.a
                val themeChanged = b1_2.b
                val baseStyle = theme.c(c, themeChanged or 0).f()
                val headerWeight = b0_2.H.a()
                titleStyle = p2.h0_2.c(
                    baseStyle, theme.a(c, themeChanged or 0).k(),
                    FontScaling.fixedFontSize(theme.c(c, themeChanged or 0).f().l(), c, 0), headerWeight, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
                    FontScaling.fixedFontSize(theme.c(c, themeChanged or 0).f().l(), c, 0), null, null, null, 0, 0,
                    null, 16646136, null
                )
            } else {
                titleStyle = style
            }
            c.S()
            val textAlignCompanion = a3.j_2.b
            val startAlign = textAlignCompanion.f()
            val ellipsis = t_2.a.b()
            val titleAlign = a3.j_2.h(startAlign)
            c.A(1157296644)
            val offsetChanged = c.T(titleOffsetState)
            var layoutHandler = c.C()
            // The layout handler is rebuilt only when the offset state object changes. It is not
            // rebuilt on each text layout.
            if (offsetChanged || layoutHandler == composerCompanion.a()) {
                layoutHandler = HeaderTextLayoutHandler(titleOffsetState)
                c.t(layoutHandler)
            }
            c.S()
            // The title is limited to one line and ellipsized when it overflows.
            j2_2.c(
                title, titleTextModifier, 0L, 0L, null, null, null, 0L, null, titleAlign, 0L, ellipsis, false, 1, 0,
                null, layoutHandler as HeaderTextLayoutHandler, titleStyle, c, 0, 3120, 54780
            )
            c.A(-865708073)
            // The arrow is emitted only when the header is clickable, so `arrowAlpha` is always 1
            // here.
            if (headerClick != null) {
                val arrowModifier = q1.a_2.a(o_2.y(companion, null, false, 3, null), arrowAlpha)
                val arrowStart = h_2.k(8f)
                val density = c.s(z0_2.e())
                val arrowPadding = j_2.m(
                    arrowModifier, arrowStart, 0f, 0f,
                    if (h_2.i(density.A(titleOffsetState.value), h_2.k(zero)) > 0) {
                        h_2.k(density.A(titleOffsetState.value) - h_2.k(1f))
                    } else {
                        density.A(titleOffsetState.value)
                    },
                    6, null
                )
                c.A(693286680)
                val policy = androidx.compose.foundation.layout.m_2.a(arrangement.g(), alignment, c, rowPolicyChanged)
                c.A(-1323940314)
                val key = i_2.a(c, 0)
                val locals = c.q()
                val constructor = nodeFactory.a()
                val content = g2.w_2.a(arrowPadding)
                if (c.k() !is e_2) {
                    i_2.c()
                }
                c.I()
                if (c.f()) {
                    c.B(constructor)
                } else {
                    c.r()
                }
                val updater = u3_2.a(c)
                u3_2.b(updater, policy, nodeFactory.c())
                u3_2.b(updater, locals, nodeFactory.e())
                val setKey = nodeFactory.b()
                if (updater.f() || updater.C() != key) {
                    updater.t(key)
                    updater.j(key, setKey)
                }
                content(q2_2.a(q2_2.b(c)), c, rowContentChanged)
                c.A(2058660585)
                val arrowPainter = m2.e_2.d(R.drawable.header_arrow, c, 0)
                val arrowDescription = m2.h_2.a(R.string.header_arrow_description, c, 0)
                val arrowSize = o_2.p(companion, h_2.k(18f))
                val contentScale = g2.f_2.a.e()
                // The arrow drawable is tinted with the accent color.
                val tint = t1.g0_2.a_2.b(t1.g0_2.b, accent, 0, 2, null)
                f0.f0_2.a(arrowPainter, arrowDescription, arrowSize, b_2.a.e(), contentScale, 0f, tint, c, 28040, 32)
                c.S()
                c.v()
                c.S()
                c.S()
            }
            c.S()
            c.S()
            c.v()
            c.S()
            c.S()
            c.A(-865706652)
            // Shown whenever the text is non-null, including when it is empty. The click handler
            // may still be null, in which case taps do nothing.
            if (seeAll != null) {
                val seeAllModifier = j_2.m(
                    o_2.A(o_2.d(companion, 0f, 1, null), null, false, 3, null),
                    h_2.k(8f), h_2.k(4f), 0f, 0f, 12, null
                )
                c.A(1157296644)
                val seeAllClickChanged = c.T(seeAllClick)
                var seeAllAction = c.C()
                if (seeAllClickChanged || seeAllAction == composerCompanion.a()) {
                    val action: () -> Unit = { seeAllClick?.invoke() }
                    seeAllAction = action
                    c.t(seeAllAction)
                }
                c.S()
                @Suppress("UNCHECKED_CAST")
                val clickableSeeAll = androidx.compose.foundation.d_2.e(
                    seeAllModifier, false, null, null, seeAllAction as () -> Unit, 7, null
                )
                val centerArrangement = arrangement.c()
                val seeAllBits = alignmentBits or 0x30
                c.A(693286680)
                val seeAllPolicyBits = seeAllBits shr 3
                val policy = androidx.compose.foundation.layout.m_2.a(
                    centerArrangement, alignment, c, (seeAllPolicyBits and 0x70) or (seeAllPolicyBits and 0xe)
                )
                c.A(-1323940314)
                val key = i_2.a(c, 0)
                val locals = c.q()
                val constructor = nodeFactory.a()
                val content = g2.w_2.a(clickableSeeAll)
                val seeAllContentChanged = ((((seeAllBits shl 3) and 0x70) shl 9) and 0x1c00) or 6
                if (c.k() !is e_2) {
                    i_2.c()
                }
                c.I()
                if (c.f()) {
                    c.B(constructor)
                } else {
                    c.r()
                }
                val updater = u3_2.a(c)
                u3_2.b(updater, policy, nodeFactory.c())
                u3_2.b(updater, locals, nodeFactory.e())
                val setKey = nodeFactory.b()
                if (updater.f() || updater.C() != key) {
                    updater.t(key)
                    updater.j(key, setKey)
                }
                content(q2_2.a(q2_2.b(c)), c, (seeAllContentChanged shr 3) and 0x70)
                c.A(2058660585)
                val theme = b1_2.a
                val themeChanged = b1_2.b
                val baseStyle = theme.c(c, themeChanged or 0).g()
                val seeAllWeight = b0_2.H.d()
                val seeAllStyle = p2.h0_2.c(
                    baseStyle, 0L, FontScaling.fixedFontSize(theme.c(c, themeChanged or 0).g().l(), c, 0),
                    seeAllWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                    null, null, 0, 0, null, 16777209, null
                )
                j2_2.b(
                    seeAll, null, m2.b_2.a(R.color.carousel_accent, c, 0),
                    FontScaling.fixedFontSize(d3.w_2.f(18), c, 6), null, null, null, 0L, null,
                    a3.j_2.h(textAlignCompanion.a()), 0L, 0, false, 0, 0, null, seeAllStyle, c,
                    (dirty shr 6) and 0xe, 0, 65010
                )
                c.S()
                c.v()
                c.S()
                c.S()
            }
            c.S()
            c.A(-865705427)
            // The ticket button appears only when a ticket click handler is given. `enabled`
            // defaults to false.
            if (ticketClick != null) {
                val ticketModifier = j_2.m(
                    rowScope.b(o_2.A(companion, null, false, 3, null), g2.b_2.a()),
                    h_2.k(8f), 0f, 0f, 0f, 14, null
                )
                val centerArrangement = arrangement.c()
                val ticketBits = alignmentBits or 0x30
                c.A(693286680)
                val ticketPolicyBits = ticketBits shr 3
                val policy = androidx.compose.foundation.layout.m_2.a(
                    centerArrangement, alignment, c, (ticketPolicyBits and 0x70) or (ticketPolicyBits and 0xe)
                )
                c.A(-1323940314)
                val key = i_2.a(c, 0)
                val locals = c.q()
                val constructor = nodeFactory.a()
                val content = g2.w_2.a(ticketModifier)
                val ticketContentChanged = ((((ticketBits shl 3) and 0x70) shl 9) and 0x1c00) or 6
                if (c.k() !is e_2) {
                    i_2.c()
                }
                c.I()
                if (c.f()) {
                    c.B(constructor)
                } else {
                    c.r()
                }
                val updater = u3_2.a(c)
                u3_2.b(updater, policy, nodeFactory.c())
                u3_2.b(updater, locals, nodeFactory.e())
                val setKey = nodeFactory.b()
                if (updater.f() || updater.C() != key) {
                    updater.t(key)
                    updater.j(key, setKey)
                }
                content(q2_2.a(q2_2.b(c)), c, (ticketContentChanged shr 3) and 0x70)
                c.A(2058660585)
                // The ticket button's flags are rebuilt from this header's color, enabled and
                // receiver slots. This keeps its skipping consistent with the header.
                TicketButton(
                    ticketClick, buttonColor, enabled, c,
                    (shiftedDirty1 and 0x70) or ((dirty1 shr 12) and 0x380) or ((dirty2 shl 9) and 0x1c00)
                )
                c.S()
                c.v()
                c.S()
                c.S()
            }
            c.S()
            c.A(-658168779)
            // The trailing content goes in a top-start box at the end of the row, after "see all"
            // and the ticket button.
            if (trailing != null) {
                c.A(733328855)
                val policy = d_2.g(b_2.a.o(), false, c, 0)
                c.A(-1323940314)
                val key = i_2.a(c, 0)
                val locals = c.q()
                val constructor = nodeFactory.a()
                val content = g2.w_2.a(companion)
                if (c.k() !is e_2) {
                    i_2.c()
                }
                c.I()
                if (c.f()) {
                    c.B(constructor)
                } else {
                    c.r()
                }
                val updater = u3_2.a(c)
                u3_2.b(updater, policy, nodeFactory.c())
                u3_2.b(updater, locals, nodeFactory.e())
                val setKey = nodeFactory.b()
                if (updater.f() || updater.C() != key) {
                    updater.t(key)
                    updater.j(key, setKey)
                }
                content(q2_2.a(q2_2.b(c)), c, 0)
                c.A(2058660585)
                trailing(androidx.compose.foundation.layout.e_2.a, c, ((dirty1 shr 12) and 0x70) or 6)
                c.S()
                c.v()
                c.S()
                c.S()
            }
            c.S()
            c.S()
            c.v()
            c.S()
            c.S()
            if (n_2.I()) {
                n_2.T()
            }
        }
        val scope = c.l()
        if (scope != null) {
            // The restart lambda passes the resolved values, so the defaults chosen on the first
            // composition are kept.
            scope.a { nextComposer: k_2, _: Int ->
                composeHeader(
                    carouselTitle, headerClick, seeAll, mod, fill, style, accent, icon, imageUrl, ticketClick,
                    spacing, seeAllClick, separator, buttonColor, alignment, trailing, enabled, top, bottom,
                    leading, nextComposer, e2_2.a(changed or 1), e2_2.a(changed1), e2_2.a(changed2), defaults
                )
            }
        }
    }

    @SuppressLint("ComposableNaming")
    fun composeVideoLengthLabel(
        duration: Long,
        backgroundColor: f0_2?,
        composer: k_2,
        changed: Int,
        defaults: Int
    ) {
        val c = composer.h(1041874154)
        var dirty = if ((defaults and 1) != 0) {
            changed or 6
        } else if ((changed and 0xe) == 0) {
            changed or (if (c.e(duration)) 4 else 2)
        } else {
            changed
        }
        var background = backgroundColor
        if ((changed and 0x70) == 0) {
            // A defaulted background always reports "changed", because its value comes from a
            // resource at composition time.
            dirty = dirty or (if ((defaults and 2) == 0 && c.T(backgroundColor)) 32 else 16)
        }
        if ((dirty and 0x5b) == 18 && c.i()) {
            c.L()
        } else {
            c.G()
            if ((changed and 1) != 0 && !c.O()) {
                c.L()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else if ((defaults and 2) != 0) {
                // The background default is resolved only on a fresh call. On restart, the earlier
                // resolved value is passed back in.
                background = f0_2.h(m2.b_2.a(R.color.carousel_accent, c, 0))
                dirty = dirty and 0x70.inv()
            }
            c.w()
            if (n_2.I()) {
                n_2.U(
                    1041874154, dirty, -1,
                    "com.lormeria.bardeen.core.ui.carousel.CarouselModelAdapter.composeVideoLengthLabel (CarouselModelAdapter.kt:546)"
                )
            }
            val companion = g_2.a_5
            val alignment = b_2.a
            // Wrapped to its content and aligned to the top end, with a 5 inset from the top and
            // end.
            val wrapped = o_2.A(companion, alignment.n(), false, 2, null)
            val inset = 5f
            val endPadding = h_2.k(inset)
            val padded = j_2.m(wrapped, 0f, h_2.k(inset), endPadding, 0f, 9, null)
            c.A(-483455358)
            val columnPolicy = androidx.compose.foundation.layout.f_2.a(c_2.a.h(), alignment.k(), c, 0)
            c.A(-1323940314)
            val key = i_2.a(c, 0)
            val locals = c.q()
            val nodeFactory = i2.g_2.o
            val constructor = nodeFactory.a()
            val content = g2.w_2.a(padded)
            if (c.k() !is e_2) {
                i_2.c()
            }
            c.I()
            if (c.f()) {
                c.B(constructor)
            } else {
                c.r()
            }
            val updater = u3_2.a(c)
            u3_2.b(updater, columnPolicy, nodeFactory.c())
            u3_2.b(updater, locals, nodeFactory.e())
            val setKey = nodeFactory.b()
            if (updater.f() || updater.C() != key) {
                updater.t(key)
                updater.j(key, setKey)
            }
            content(q2_2.a(q2_2.b(c)), c, 0)
            c.A(2058660585)
            c.A(1023493000)
            // Non-positive durations show no label, but the empty column is still emitted to keep
            // the layout structure stable.
            if (duration > 0L) {
                val text = DurationFormatter.format(duration)
                val clipped = q1.f_2.a(companion, q0.g_2.c(h_2.k(inset)))
                c.A(-657920439)
                val currentBackground = background
                // A null background falls back to the accent color resource.
                val color = if (currentBackground == null) m2.b_2.a(R.color.carousel_accent, c, 0) else currentBackground.z()
                c.S()
                // The chip has rounded corners of radius 5, padding of 12 horizontally and 2
                // vertically, and light 11sp text on a single line.
                val chipModifier = j_2.j(androidx.compose.foundation.c_2.d(clipped, color, null, 2, null), h_2.k(12f), h_2.k(2f))
                val baseStyle = b1_2.a.c(c, b1_2.b or 0).j()
                val labelWeight = b0_2.H.c()
                val labelStyle = p2.h0_2.c(
                    baseStyle, m2.b_2.a(R.color.carousel_light, c, 0), FontScaling.fixedFontSize(d3.w_2.f(11), c, 6),
                    labelWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null,
                    null, null, 0, 0, null, 16777208, null
                )
                j2_2.b(
                    text, chipModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, t_2.a.b(), false, 1, 0, null,
                    labelStyle, c, 0, 3120, 55292
                )
            }
            c.S()
            c.S()
            c.v()
            c.S()
            c.S()
            if (n_2.I()) {
                n_2.T()
            }
        }
        val scope = c.l()
        if (scope != null) {
            scope.a { nextComposer: k_2, _: Int ->
                composeVideoLengthLabel(duration, background, nextComposer, e2_2.a(changed or 1), defaults)
            }
        }
    }

    @SuppressLint("ComposableNaming")
    fun composeVideoLengthLabelForHeroStyle(
        duration: Long,
        backgroundColor: f0_2?,
        padding: Float,
        composer: k_2,
        changed: Int,
        defaults: Int
    ) {
        var dirty = changed
        var background = backgroundColor
        var labelPadding = padding
        val c = composer.h(-2093208152)
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (c.e(duration)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((defaults and 2) == 0 && c.T(backgroundColor)) 32 else 16)
        }
        val paddingDefault = defaults and 4
        if (paddingDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (c.c(padding)) 256 else 128)
        }
        // Skips only when duration, background and padding all report unchanged and the composer
        // allows skipping.
        if ((dirty and 0x2db) == 146 && c.i()) {
            c.L()
        } else {
            c.G()
            if ((changed and 1) != 0 && !c.O()) {
                c.L()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                if ((defaults and 2) != 0) {
                    background = f0_2.h(m2.b_2.a(R.color.carousel_accent, c, 0))
                    dirty = dirty and 0x70.inv()
                }
                if (paddingDefault != 0) {
                    labelPadding = h_2.k(5f)
                }
            }
            c.w()
            if (n_2.I()) {
                n_2.U(
                    -2093208152, dirty, -1,
                    "com.lormeria.bardeen.core.ui.carousel.CarouselModelAdapter.composeVideoLengthLabelForHeroStyle (CarouselModelAdapter.kt:504)"
                )
            }
            val companion = g_2.a_5
            val alignment = b_2.a
            // The same `labelPadding` is used for the top and end insets. The default is 5.
            val padded = j_2.m(o_2.A(companion, alignment.n(), false, 2, null), 0f, labelPadding, labelPadding, 0f, 9, null)
            c.A(-483455358)
            val columnPolicy = androidx.compose.foundation.layout.f_2.a(c_2.a.h(), alignment.k(), c, 0)
            c.A(-1323940314)
            val key = i_2.a(c, 0)
            val locals = c.q()
            val nodeFactory = i2.g_2.o
            val constructor = nodeFactory.a()
            val content = g2.w_2.a(padded)
            if (c.k() !is e_2) {
                i_2.c()
            }
            c.I()
            if (c.f()) {
                c.B(constructor)
            } else {
                c.r()
            }
            val updater = u3_2.a(c)
            u3_2.b(updater, columnPolicy, nodeFactory.c())
            u3_2.b(updater, locals, nodeFactory.e())
            val setKey = nodeFactory.b()
            if (updater.f() || updater.C() != key) {
                updater.t(key)
                updater.j(key, setKey)
            }
            content(q2_2.a(q2_2.b(c)), c, 0)
            c.A(2058660585)
            c.A(-175978593)
            if (duration > 0L) {
                val text = DurationFormatter.format(duration)
                val chipDefaults = u0.j_2.a
                c.A(1048700663)
                val currentBackground = background
                val color = if (currentBackground == null) m2.b_2.a(R.color.carousel_accent, c, 0) else currentBackground.z()
                c.S()
                // The chip background uses the passed color, or the accent color when null. The
                // content color is the light color resource.
                val chipColors = chipDefaults.a(
                    color, m2.b_2.a(R.color.carousel_light, c, 0), 0L, 0L, c, (u0.j_2.l or 0) shl 12, 12
                )
                val horizontal = 4f
                val start = h_2.k(horizontal)
                val vertical = 0f
                val chipPadding = j_2.d(start, h_2.k(vertical), h_2.k(horizontal), h_2.k(vertical))
                val chipModifier = o_2.i(companion, h_2.k(21f))
                // The chip has an empty click handler, so tapping it does nothing. Its height is
                // fixed at 21.
                u0.l_2.a(
                    {}, chipModifier, false, null, null, null, null, chipColors, chipPadding,
                    i1.c_2.b(c, -1352717847, true, VideoLengthChipContent(text)), c, 905969718, 124
                )
            }
            c.S()
            c.S()
            c.v()
            c.S()
            c.S()
            if (n_2.I()) {
                n_2.T()
            }
        }
        val scope = c.l()
        if (scope != null) {
            scope.a { nextComposer: k_2, _: Int ->
                composeVideoLengthLabelForHeroStyle(
                    duration, background, labelPadding, nextComposer, e2_2.a(changed or 1), defaults
                )
            }
        }
    }

    /**
     * Returns null for a null string or a string that `Color.parseColor` rejects. Parse errors
     * never reach the caller.
     */
    fun parseColor(color: String?): f0_2? {
        var parsed: f0_2? = null
        if (color != null) {
            try {
                parsed = f0_2.h(h0_2.b(Color.parseColor(color)))
            } catch (e: NullPointerException) {
            } catch (e: IllegalArgumentException) {
            }
        }
        return parsed
    }
}
