package news.compose

import a1.Composer
import a1.ComposerKt
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import d3.Dp
import newshome.NewsV2HomeClickHandler
import i1.ComposableLambdaKt
import iv.Function1
import iv.Function4
import j0.BoxScope
import jv.Lambda
import n0.PagerScope
import n0.PagerState
import n1.Modifier
import q0.RoundedCornerShapeKt
import t1.Color
import u0.m_2
import vu.Unit as UnitType

/**
 * One page of the hero pager, sized to heroWidth with the adapter's aspect ratio and offset and
 * transformed per page.
 */
class HeroPagerPage(
    @JvmField val heroWidth: Float,
    @JvmField val adapter: NewsV2LatestNewsComposeAdapter,
    @JvmField val pagerState: PagerState,
    @JvmField val heroPadding: Float,
    @JvmField val heroItem: NewsV2HomeComposeAdapter.HomeItem.HeroItem,
    @JvmField val boxScope: BoxScope,
    @JvmField val clickHandler: NewsV2HomeClickHandler?,
    @JvmField val changedBits: Int,
    @JvmField val badgeColor: Color
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1041073854,
                changed,
                -1,
                "com.example.app.feature.news.v2.ui.newshome.compose.NewsV2LatestNewsComposeAdapter.composeHeroPager.<anonymous>.<anonymous> (NewsV2LatestNewsComposeAdapter.kt:380)"
            )
        }
        val shape = RoundedCornerShapeKt.c(Dp.k(20f))
        val pageModifier = AspectRatioKt.b(
            SizeKt.u(Modifier.Companion, heroWidth),
            NewsV2LatestNewsComposeAdapter.heroAspectRatio(adapter),
            false,
            2,
            null
        )
        // The padding is wrapped as a Dp so it can serve as a remember key in the offset block
        // below.
        val paddingKey = Dp.d(heroPadding)

        // Offset block, remembered per pager state, page and padding
        composer.A(1618982084)
        // All three keys are compared on every pass so that the offset lambda is rebuilt whenever
        // the pager, page or padding changes.
        val offsetChanged = composer.T(pagerState) or composer.T(page) or composer.T(paddingKey)
        var offset = composer.C()
        // An empty slot means first composition, so the lambda must be created and stored even
        // though no key changed.
        if (offsetChanged || offset == Composer.Companion.a()) {
            offset = HeroPageOffset(pagerState, page, heroPadding)
            composer.t(offset)
        }
        composer.S()
        val offsetModifier = OffsetKt.a(pageModifier, offset as Function1<*, *>)

        // Graphics layer block, remembered per pager state and page
        composer.A(511388516)
        // The layer lambda does not depend on padding, so a padding change alone reuses it.
        val layerChanged = composer.T(pagerState) or composer.T(page)
        var layer = composer.C()
        if (layerChanged || layer == Composer.Companion.a()) {
            layer = HeroPageGraphicsLayer(pagerState, page)
            composer.t(layer)
        }
        composer.S()
        // The surface uses the same 20 dp rounded shape, and its content is the hero item for this
        // page.
        m_2.a(
            GraphicsLayerModifierKt.a(offsetModifier, layer as Function1<*, *>),
            shape,
            0L,
            0L,
            null,
            0f,
            ComposableLambdaKt.b(
                composer,
                -692420319,
                true,
                HeroPagerItemContent(heroItem, page, boxScope, clickHandler, adapter, changedBits, badgeColor)
            ),
            composer,
            1572864,
            60
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as PagerScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        return UnitType.INSTANCE
    }
}
