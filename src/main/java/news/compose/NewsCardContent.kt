package news.compose

import a1.Applier
import a1.ComposablesKt
import a1.Composer
import a1.ComposerKt
import a1.SkippableUpdater
import a1.Updater
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import d3.Dp
import g2.ContentScale
import g2.LayoutKt
import newshome.NewsV2HomeClickHandler
import i2.ComposeUiNode
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import iv.Function2
import j0.BoxKt
import j0.RowScope
import j0.RowScopeInstance
import jv.Lambda
import n1.Alignment
import n1.Modifier
import theme.ImageOverlayType
import vu.Unit as UnitType

/**
 * One row in the latest-news list, with the image box and the text row each taking an equal
 * weighted share of the width.
 */
class NewsCardContent(
    @JvmField val clickHandler: NewsV2HomeClickHandler?,
    @JvmField val card: NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard,
    @JvmField val adapter: NewsV2LatestNewsComposeAdapter,
    @JvmField val changedBits: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    fun invoke(composer: Composer, changed: Int) {
        // Skips all work when no inputs changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.L()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -553705867,
                    changed,
                    -1,
                    "com.example.app.feature.news.v2.ui.newshome.compose.NewsV2LatestNewsComposeAdapter.composeNewsCard.<anonymous> (NewsV2LatestNewsComposeAdapter.kt:1076)"
                )
            }
            val modifier = Modifier.Companion
            // The whole row is clickable and fills the available height.
            val rowModifier = SizeKt.f(
                ClickableKt.e(modifier, false, null, null, NewsCardClickAction(clickHandler, card), 7, null),
                0f,
                1,
                null
            )

            // Outer row: image on one side, text on the other
            composer.A(693286680)
            val arrangement = Arrangement.INSTANCE
            val horizontalArrangement = arrangement.g()
            val alignment = Alignment.Companion
            val rowPolicy = RowKt.a(horizontalArrangement, alignment.l(), composer, 0)
            composer.A(-1323940314)
            val rowKeyHash = ComposablesKt.a(composer, 0)
            val rowLocals = composer.q()
            val uiNode = ComposeUiNode.Companion
            val rowFactory = uiNode.a()
            val rowContent = LayoutKt.a(rowModifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.I()
            if (composer.f()) {
                composer.B(rowFactory)
            } else {
                composer.r()
            }
            val rowUpdater = Updater.a(composer)
            Updater.b(rowUpdater, rowPolicy, uiNode.c())
            Updater.b(rowUpdater, rowLocals, uiNode.e())
            val rowSetKeyHash = uiNode.b()
            if (rowUpdater.f() || rowUpdater.C() != rowKeyHash) {
                rowUpdater.t(rowKeyHash)
                rowUpdater.j(rowKeyHash, rowSetKeyHash)
            }
            rowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)
            val rowScope: RowScope = RowScopeInstance.INSTANCE

            // A weight of 1 with fill set to true means the image box takes half the width when
            // paired with the text row's equal weight.
            val imageBoxModifier = rowScope.a(SizeKt.d(modifier, 0f, 1, null), 1.0f, true)
            val imageAlignment = alignment.n()
            composer.A(733328855)
            val imagePolicy = BoxKt.g(imageAlignment, false, composer, 6)
            composer.A(-1323940314)
            val imageKeyHash = ComposablesKt.a(composer, 0)
            val imageLocals = composer.q()
            val imageFactory = uiNode.a()
            val imageContent = LayoutKt.a(imageBoxModifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.I()
            if (composer.f()) {
                composer.B(imageFactory)
            } else {
                composer.r()
            }
            val imageUpdater = Updater.a(composer)
            Updater.b(imageUpdater, imagePolicy, uiNode.c())
            Updater.b(imageUpdater, imageLocals, uiNode.e())
            val imageSetKeyHash = uiNode.b()
            if (imageUpdater.f() || imageUpdater.C() != imageKeyHash) {
                imageUpdater.t(imageKeyHash)
                imageUpdater.j(imageKeyHash, imageSetKeyHash)
            }
            imageContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)
            val boxScope = BoxScopeInstance.INSTANCE
            val imageUrl = card.model.image
            // The image has its own click handler; a tap on it reports the same card, so the
            // behaviour matches the row.
            val imageModifier = SizeKt.f(
                ClickableKt.e(modifier, false, null, null, NewsCardTextClickAction(clickHandler, card), 7, null),
                0f,
                1,
                null
            )
            val noPadding = 0f
            val startPadding = Dp.k(noPadding)
            val imageDescription = card.model.imageDescription
            val contentScale = ContentScale.Companion.a()
            // The image gets its description as content description and the explicit content
            // scale, and the overlay is chosen by isVideo.
            ComposedCardImage(
                imageUrl,
                imageModifier,
                startPadding,
                Dp.k(noPadding),
                0f,
                imageDescription,
                contentScale,
                if (card.model.isVideo) ImageOverlayType.VIDEO else ImageOverlayType.DEFAULT,
                null,
                null,
                composer,
                1576320,
                784
            )
            composer.S()
            composer.v()
            composer.S()
            composer.S()

            // The text row is centred vertically in the parent row, has 10 dp horizontal padding
            // and fills the height, with the same weight as the image.
            val textRowModifier = rowScope.a(
                SizeKt.d(PaddingKt.k(rowScope.d(modifier, alignment.l()), Dp.k(10f), 0f, 2, null), 0f, 1, null),
                1.0f,
                true
            )
            composer.A(693286680)
            val textRowPolicy = RowKt.a(arrangement.g(), alignment.l(), composer, 0)
            composer.A(-1323940314)
            val textRowKeyHash = ComposablesKt.a(composer, 0)
            val textRowLocals = composer.q()
            val textRowFactory = uiNode.a()
            val textRowContent = LayoutKt.a(textRowModifier)
            if (composer.k() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.I()
            if (composer.f()) {
                composer.B(textRowFactory)
            } else {
                composer.r()
            }
            val textRowUpdater = Updater.a(composer)
            Updater.b(textRowUpdater, textRowPolicy, uiNode.c())
            Updater.b(textRowUpdater, textRowLocals, uiNode.e())
            val textRowSetKeyHash = uiNode.b()
            if (textRowUpdater.f() || textRowUpdater.C() != textRowKeyHash) {
                textRowUpdater.t(textRowKeyHash)
                textRowUpdater.j(textRowKeyHash, textRowSetKeyHash)
            }
            textRowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.A(2058660585)
            // Null style and arrangement with level 0 use the text field's defaults, which are
            // selected by the default mask 28; the trailing flag differs from the hero's true.
            adapter.ComposedTextField(
                card.model,
                card.date,
                null,
                null,
                0,
                false,
                composer,
                (0x380000 and (changedBits shl 3)) or 0x30000,
                28
            )
            // Closes the text row and then the outer row, in reverse order of opening.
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
