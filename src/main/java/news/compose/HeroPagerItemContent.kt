package news.compose

import a1.Applier
import a1.ComposablesKt
import a1.Composer
import a1.ComposerKt
import a1.SkippableUpdater
import a1.Updater
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import d3.Dp
import g2.LayoutKt
import newshome.NewsV2HomeClickHandler
import i2.ComposeUiNode
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import iv.Function2
import j0.BoxKt
import j0.BoxScope
import j0.ColumnScopeInstance
import j0.SpacerKt
import jv.Lambda
import m2.ColorResources_androidKt
import n1.Alignment
import n1.Modifier
import q0.RoundedCornerShapeKt
import q1.ClipKt
import t1.Brush
import t1.Color
import theme.ImageOverlayType
import theme.NewsColors
import vu.Pair
import vu.TuplesKt
import vu.Unit as UnitType

/**
 * Content of one hero pager page; index selects which article of heroItem is drawn, so it must be
 * below heroItem.articles.size or the lookup throws.
 */
class HeroPagerItemContent(
    @JvmField val heroItem: NewsV2HomeComposeAdapter.HomeItem.HeroItem,
    @JvmField val index: Int,
    @JvmField val boxScope: BoxScope,
    @JvmField val clickHandler: NewsV2HomeClickHandler?,
    @JvmField val adapter: NewsV2LatestNewsComposeAdapter,
    @JvmField val changedBits: Int,
    @JvmField val badgeColor: Color
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    fun invoke(composer: Composer, changed: Int) {
        // Skips all work when the changed mask says no inputs changed and the composer can skip.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.L()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -692420319,
                    changed,
                    -1,
                    "com.example.app.feature.news.v2.ui.newshome.compose.NewsV2LatestNewsComposeAdapter.composeHeroPager.<anonymous>.<anonymous>.<anonymous> (NewsV2LatestNewsComposeAdapter.kt:421)"
                )
            }
            // Reads the article for this page; an index past the end of articles throws here
            // before anything is emitted.
            val card = heroItem.articles[index]
            val modifier = Modifier.Companion
            val fillModifier = SizeKt.f(modifier, 0f, 1, null)
            val alignment = Alignment.Companion
            // The whole card is clickable and fills the pager box; the flags value 7 leaves the
            // first three clickable options at their defaults.
            val cardModifier = ClickableKt.e(
                boxScope.b(fillModifier, alignment.g()),
                false,
                null,
                null,
                HeroPagerItemClick(clickHandler, card),
                7,
                null
            )

            // Outer box holding the whole clickable hero card
            composer.A(733328855)
            // The outer box stacks image, gradient and column on top of each other in emission
            // order, so later children draw over earlier ones.
            val cardPolicy = BoxKt.g(alignment.o(), false, composer, 0)
            composer.A(-1323940314)
            val cardKeyHash = ComposablesKt.a(composer, 0)
            val cardLocals = composer.q()
            val uiNode = ComposeUiNode.Companion
            val cardFactory = uiNode.a()
            val cardContent = LayoutKt.a(cardModifier)
            // Emitting a node needs the expected applier; otherwise the helper called next reports
            // the mismatch.
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.I()
            // While inserting, a new node is created from the factory; on recomposition the
            // existing node is reused instead.
            if (composer.f()) {
                composer.B(cardFactory)
            } else {
                composer.r()
            }
            val cardUpdater = Updater.a(composer)
            Updater.b(cardUpdater, cardPolicy, uiNode.c())
            Updater.b(cardUpdater, cardLocals, uiNode.e())
            val cardSetKeyHash = uiNode.b()
            // The composite key hash is written again only when the node is new or the stored hash
            // differs, which avoids a redundant set on every pass.
            if (cardUpdater.f() || cardUpdater.C() != cardKeyHash) {
                cardUpdater.t(cardKeyHash)
                cardUpdater.j(cardKeyHash, cardSetKeyHash)
            }
            cardContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)
            val boxInstance = BoxScopeInstance.INSTANCE

            val imageUrl = card.model.image
            val noPadding = Dp.k(0f)
            // The image carries its own click target as well as the card, so both lead to the same
            // handler for this article.
            ComposedCardImage(
                imageUrl,
                SizeKt.f(
                    ClickableKt.e(modifier, false, null, null, HeroPagerItemClickAlt(clickHandler, card), 7, null),
                    0f,
                    1,
                    null
                ),
                noPadding,
                0f,
                0f,
                null,
                null,
                if (card.model.isVideo) ImageOverlayType.VIDEO else ImageOverlayType.DEFAULT,
                null,
                null,
                composer,
                384,
                888
            )

            // Clipping with the same 20 dp corner radius as the page shape keeps the gradient
            // inside the rounded card.
            val clippedModifier = SizeKt.f(ClipKt.a(modifier, RoundedCornerShapeKt.c(Dp.k(20f))), 0f, 1, null)
            val brushCompanion = Brush.Companion
            // Vertical gradient of the overlay colour, alpha rising from 0 to 0.95
            val stops = arrayOfNulls<Pair<*, *>>(5)
            val overlayColor = NewsColors.heroOverlay
            // The colour resource is resolved again for each stop; only the alpha argument differs
            // between these lines.
            stops[0] = TuplesKt.a(0f, Color.h(Color.p(ColorResources_androidKt.a(overlayColor, composer, 0), 0f, 0f, 0f, 0f, 14, null)))
            stops[1] = TuplesKt.a(0.25f, Color.h(Color.p(ColorResources_androidKt.a(overlayColor, composer, 0), 0.25f, 0f, 0f, 0f, 14, null)))
            stops[2] = TuplesKt.a(0.5f, Color.h(Color.p(ColorResources_androidKt.a(overlayColor, composer, 0), 0.6f, 0f, 0f, 0f, 14, null)))
            stops[3] = TuplesKt.a(0.75f, Color.h(Color.p(ColorResources_androidKt.a(overlayColor, composer, 0), 0.8f, 0f, 0f, 0f, 14, null)))
            stops[4] = TuplesKt.a(1.0f, Color.h(Color.p(ColorResources_androidKt.a(overlayColor, composer, 0), 0.95f, 0f, 0f, 0f, 14, null)))
            BoxKt.a(
                BackgroundKt.b(
                    clippedModifier,
                    Brush.Companion.f(brushCompanion, stops, 0f, Float.POSITIVE_INFINITY, 0, 8, null),
                    null,
                    0f,
                    6,
                    null
                ),
                composer,
                0
            )

            // Column with the title area and the bottom spacer
            val columnModifier = SizeKt.f(modifier, 0f, 1, null)
            composer.A(-483455358)
            val arrangement = Arrangement.INSTANCE
            // The column fills the card and lays out the title area first, then the bottom spacer.
            val columnPolicy = ColumnKt.a(arrangement.h(), alignment.k(), composer, 0)
            composer.A(-1323940314)
            val columnKeyHash = ComposablesKt.a(composer, 0)
            val columnLocals = composer.q()
            val columnFactory = uiNode.a()
            val columnContent = LayoutKt.a(columnModifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.I()
            if (composer.f()) {
                composer.B(columnFactory)
            } else {
                composer.r()
            }
            val columnUpdater = Updater.a(composer)
            Updater.b(columnUpdater, columnPolicy, uiNode.c())
            Updater.b(columnUpdater, columnLocals, uiNode.e())
            val columnSetKeyHash = uiNode.b()
            if (columnUpdater.f() || columnUpdater.C() != columnKeyHash) {
                columnUpdater.t(columnKeyHash)
                columnUpdater.j(columnKeyHash, columnSetKeyHash)
            }
            columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)
            val columnScope = ColumnScopeInstance.INSTANCE

            // The title area fills the width and wraps its height; the title and badge boxes below
            // are siblings inside it.
            val titleAreaModifier = SizeKt.y(SizeKt.h(modifier, 0f, 1, null), null, false, 3, null)
            val titleAreaAlignment = alignment.n()
            composer.A(733328855)
            val titleAreaPolicy = BoxKt.g(titleAreaAlignment, false, composer, 6)
            composer.A(-1323940314)
            val titleAreaKeyHash = ComposablesKt.a(composer, 0)
            val titleAreaLocals = composer.q()
            val titleAreaFactory = uiNode.a()
            val titleAreaContent = LayoutKt.a(titleAreaModifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.I()
            if (composer.f()) {
                composer.B(titleAreaFactory)
            } else {
                composer.r()
            }
            val titleAreaUpdater = Updater.a(composer)
            Updater.b(titleAreaUpdater, titleAreaPolicy, uiNode.c())
            Updater.b(titleAreaUpdater, titleAreaLocals, uiNode.e())
            val titleAreaSetKeyHash = uiNode.b()
            if (titleAreaUpdater.f() || titleAreaUpdater.C() != titleAreaKeyHash) {
                titleAreaUpdater.t(titleAreaKeyHash)
                titleAreaUpdater.j(titleAreaKeyHash, titleAreaSetKeyHash)
            }
            titleAreaContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)

            val textAreaModifier = SizeKt.y(SizeKt.h(modifier, 0f, 1, null), null, false, 3, null)
            val horizontalPadding = 16f
            val startPadding = Dp.k(horizontalPadding)
            val endPadding = Dp.k(horizontalPadding)
            val bottomPadding = 6f
            // Padding is 16 dp at start and end and 6 dp at the bottom, with the top left at zero.
            val textModifier = PaddingKt.m(textAreaModifier, startPadding, 0f, endPadding, Dp.k(bottomPadding), 2, null)
            val textAlignment = alignment.n()
            composer.A(733328855)
            val textPolicy = BoxKt.g(textAlignment, false, composer, 6)
            composer.A(-1323940314)
            val textKeyHash = ComposablesKt.a(composer, 0)
            val textLocals = composer.q()
            val textFactory = uiNode.a()
            val textContent = LayoutKt.a(textModifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.I()
            if (composer.f()) {
                composer.B(textFactory)
            } else {
                composer.r()
            }
            val textUpdater = Updater.a(composer)
            Updater.b(textUpdater, textPolicy, uiNode.c())
            Updater.b(textUpdater, textLocals, uiNode.e())
            val textSetKeyHash = uiNode.b()
            if (textUpdater.f() || textUpdater.C() != textKeyHash) {
                textUpdater.t(textKeyHash)
                textUpdater.j(textKeyHash, textSetKeyHash)
            }
            textContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)
            // The copy forces a white tag colour so the tag stays readable on the dark gradient,
            // and the article itself is not changed.
            val heroModel = card.model.copy(tagColor = "#FFFFFF")
            val date = card.date
            val heroTextStyle = NewsV2TextStyles.HeroStyle
            // The hero style and its level are passed in, and the adapter's changed bits are
            // shifted into the slots of the later parameters.
            adapter.ComposedTextField(
                heroModel,
                date,
                heroTextStyle,
                arrangement.a(),
                heroTextStyle.heroLevel,
                true,
                composer,
                ((changedBits shl 6) and 0x380000) or 0x36d80,
                0
            )
            composer.S()
            composer.v()
            composer.S()
            composer.S()

            val badgeAreaModifier = SizeKt.y(SizeKt.h(modifier, 0f, 1, null), null, false, 3, null)
            val badgePadding = 10f
            // This leaves a 10 dp gap at the top and end, so the badge sits inset from the corner
            // and does not touch the rounded edge.
            val badgeModifier = PaddingKt.m(badgeAreaModifier, 0f, Dp.k(badgePadding), Dp.k(badgePadding), 0f, 9, null)
            val badgeAlignment = alignment.n()
            composer.A(733328855)
            val badgePolicy = BoxKt.g(badgeAlignment, false, composer, 6)
            composer.A(-1323940314)
            val badgeKeyHash = ComposablesKt.a(composer, 0)
            val badgeLocals = composer.q()
            val badgeFactory = uiNode.a()
            val badgeContent = LayoutKt.a(badgeModifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.I()
            if (composer.f()) {
                composer.B(badgeFactory)
            } else {
                composer.r()
            }
            val badgeUpdater = Updater.a(composer)
            Updater.b(badgeUpdater, badgePolicy, uiNode.c())
            Updater.b(badgeUpdater, badgeLocals, uiNode.e())
            val badgeSetKeyHash = uiNode.b()
            if (badgeUpdater.f() || badgeUpdater.C() != badgeKeyHash) {
                badgeUpdater.t(badgeKeyHash)
                badgeUpdater.j(badgeKeyHash, badgeSetKeyHash)
            }
            badgeContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)
            // The badge branch is wrapped in its own group so that toggling isVideo changes only
            // this group.
            composer.A(522441679)
            // Only video articles show the badge
            if (card.model.isVideo) {
                // The badge is drawn in the outer card's box scope, and badgeColor plus the
                // shifted changed bits are forwarded to it.
                adapter.ComposedVideoBadge(
                    boxInstance,
                    card.model,
                    true,
                    badgeColor,
                    composer,
                    0x186 or ((changedBits shl 3) and 0x1c00) or (changedBits and 0xe000)
                )
            }
            // This closes the badge group, the badge box, the title area, the first box and the
            // column scope in reverse order of opening.
            composer.S()
            composer.S()
            composer.v()
            composer.S()
            composer.S()
            composer.S()
            composer.v()
            composer.S()
            composer.S()
            // The bottom spacer reuses the 6 dp bottom padding value, so the gap under the title
            // matches.
            SpacerKt.a(SizeKt.i(modifier, Dp.k(bottomPadding)), composer, 6)
            composer.S()
            composer.v()
            composer.S()
            composer.S()
            composer.S()
            composer.v()
            composer.S()
            composer.S()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * The generic entry point; it casts its arguments and throws if the caller passes anything but
     * a Composer and a Number.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return UnitType.INSTANCE
    }
}
