package app.dordatec.compose

import a1.i_2
import a1.k_2
import a1.n_2
import a1.q2_2
import a1.u3_2
import androidx.compose.foundation.layout.o_2
import article.Article
import d3.h_2
import design.PlaceholderStyle
import design.R
import image.RemoteImages
import j0.j_2
import j0.k0_2
import kotlin.jvm.internal.Lambda
import n1.g_2
import news.feed.NewsItem
import ralberio.hub.ListItemClickHandler
import t1.f0_2
import typography.HeadlineSize

/**
 * Composable body for the hero tile: an image with a darkening gradient, headline text and an
 * optional badge stacked in one clickable box.
 */
class ComposeGridHeroItem(
    val columnScope: j_2,
    val handler: ListItemClickHandler?,
    val item: NewsItem,
    val adapter: LatestNewsComposeAdapter,
    val changed: Int
) : Lambda<Unit>(2), (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) = renderContent(composer, changed)

    fun renderContent(composer: k_2, changed: Int) {
        // Changed bits masked with 0xB equal to 0x2 mean no parameter changed; if the composer can
        // skip, the previous output is reused and nothing below runs.
        if ((changed and 0xB) == 0x2 && composer.i()) {
            composer.L()
            return
        }
        // Trace markers only run while tracing is on; the matching end call is at the bottom of
        // this method.
        if (n_2.I()) {
            n_2.U(-540747105, changed, -1, "com.example.app.feature.ralberio_hub.v1.ui.compose.DordaTecV1LatestNewsComposeAdapter.ComposeGridHeroItem.<anonymous>.<anonymous> (DordaTecV1LatestNewsComposeAdapter.kt:635)")
        }
        val companion = g_2.a_5
        val fullWidth = o_2.f(companion, 0f, 1, null)
        val alignments = n1.b_2.a
        // The whole hero box is the click target, so taps on the image, gradient or text all open
        // the same item.
        val clickModifier = androidx.compose.foundation.d_2.e(
            columnScope.b(fullWidth, alignments.g()),
            false, null, null, HeroClickAction(handler, item), 7, null
        )

        composer.A(733328855)
        val outerBoxPolicy = j0.d_2.g(alignments.o(), false, composer, 0)
        composer.A(-1323940314)
        val outerBoxKeyHash = i_2.a(composer, 0)
        val outerBoxLocals = composer.q()
        val uiNode = i2.g_2.o
        val outerBoxConstructor = uiNode.a()
        val outerBoxMaterializer = g2.w_2.a(clickModifier)
        // Node emission requires the expected applier type; anything else is reported before nodes
        // are inserted.
        if (composer.k() !is a1.e_2<*>) {
            i_2.c()
        }
        composer.I()
        // While inserting, a new layout node is created; on recomposition the existing node is
        // reused instead.
        if (composer.f()) {
            composer.B(outerBoxConstructor)
        } else {
            composer.r()
        }
        val outerBoxUpdater = u3_2.a(composer)
        u3_2.b(outerBoxUpdater, outerBoxPolicy, uiNode.c())
        u3_2.b(outerBoxUpdater, outerBoxLocals, uiNode.e())
        val setOuterBoxKeyHash = uiNode.b()
        // The key hash is written only on first insert or when it differs, avoiding redundant
        // updates on every recomposition.
        if (outerBoxUpdater.f() || outerBoxUpdater.C() != outerBoxKeyHash) {
            outerBoxUpdater.t(outerBoxKeyHash)
            outerBoxUpdater.j(outerBoxKeyHash, setOuterBoxKeyHash)
        }
        // The materialized modifier is applied to the node after its policy and locals are set, so
        // it sees the final configuration.
        outerBoxMaterializer(q2_2.a(q2_2.b(composer)), composer, 0)
        composer.A(2058660585)
        val boxScope = androidx.compose.foundation.layout.e_2.a
        val headline = item.article.headline
        val imageUrl = item.article.imageUrl
        val imageInset = h_2.k(4f)
        // Shared by the image corners and the gradient clip, so both edges line up; changing one
        // alone would let the gradient bleed past the image corners.
        val cornerRadius = 20f
        val imageCornerRadius = h_2.k(cornerRadius)
        // Featured articles get the secondary placeholder while the image loads, others the
        // primary one.
        RemoteImages.RemoteImage(
            imageUrl, o_2.f(companion, 0f, 1, null), imageCornerRadius, imageInset, 0f, headline, null,
            if (item.article.isFeatured) PlaceholderStyle.SECONDARY else PlaceholderStyle.PRIMARY,
            null, null, composer, 3504, 848
        )

        // Darkening gradient laid over the hero image
        val gradientModifier = o_2.f(q1.f_2.a(companion, q0.g_2.c(h_2.k(cornerRadius))), 0f, 1, null)
        val brushes = t1.x_2.b
        val gradientColor = R.color.hero_gradient
        // Alpha ramps from 0 at the top through 0.25, 0.6 and 0.8 to 0.95 at the bottom, so the
        // headline area near the bottom is darkest.
        val colorStops = arrayOf(
            0f to f0_2.h(f0_2.p(m2.b_2.a(gradientColor, composer, 0), 0f, 0f, 0f, 0f, 14, null)),
            0.25f to f0_2.h(f0_2.p(m2.b_2.a(gradientColor, composer, 0), 0.25f, 0f, 0f, 0f, 14, null)),
            0.5f to f0_2.h(f0_2.p(m2.b_2.a(gradientColor, composer, 0), 0.6f, 0f, 0f, 0f, 14, null)),
            0.75f to f0_2.h(f0_2.p(m2.b_2.a(gradientColor, composer, 0), 0.8f, 0f, 0f, 0f, 14, null)),
            1.0f to f0_2.h(f0_2.p(m2.b_2.a(gradientColor, composer, 0), 0.95f, 0f, 0f, 0f, 14, null))
        )
        // The gradient box is emitted after the image, so it draws on top of it.
        j0.d_2.a(
            androidx.compose.foundation.c_2.b(
                gradientModifier,
                t1.x_2.a_2.f(brushes, colorStops, 0f, Float.POSITIVE_INFINITY, 0, 8, null),
                null, 0f, 6, null
            ),
            composer, 0
        )

        val columnModifier = o_2.f(companion, 0f, 1, null)
        composer.A(-483455358)
        val arrangements = androidx.compose.foundation.layout.c_2.a
        val columnPolicy = androidx.compose.foundation.layout.f_2.a(arrangements.h(), alignments.k(), composer, 0)
        composer.A(-1323940314)
        val columnKeyHash = i_2.a(composer, 0)
        val columnLocals = composer.q()
        val columnConstructor = uiNode.a()
        val columnMaterializer = g2.w_2.a(columnModifier)
        if (composer.k() !is a1.e_2<*>) {
            i_2.c()
        }
        composer.I()
        if (composer.f()) {
            composer.B(columnConstructor)
        } else {
            composer.r()
        }
        val columnUpdater = u3_2.a(composer)
        u3_2.b(columnUpdater, columnPolicy, uiNode.c())
        u3_2.b(columnUpdater, columnLocals, uiNode.e())
        val setColumnKeyHash = uiNode.b()
        if (columnUpdater.f() || columnUpdater.C() != columnKeyHash) {
            columnUpdater.t(columnKeyHash)
            columnUpdater.j(columnKeyHash, setColumnKeyHash)
        }
        columnMaterializer(q2_2.a(q2_2.b(composer)), composer, 0)
        composer.A(2058660585)
        val columnScopeInstance = j0.k_2.a

        val contentModifier = o_2.y(o_2.h(companion, 0f, 1, null), null, false, 3, null)
        val contentAlignment = alignments.n()
        composer.A(733328855)
        val contentPolicy = j0.d_2.g(contentAlignment, false, composer, 6)
        composer.A(-1323940314)
        val contentKeyHash = i_2.a(composer, 0)
        val contentLocals = composer.q()
        val contentConstructor = uiNode.a()
        val contentMaterializer = g2.w_2.a(contentModifier)
        if (composer.k() !is a1.e_2<*>) {
            i_2.c()
        }
        composer.I()
        if (composer.f()) {
            composer.B(contentConstructor)
        } else {
            composer.r()
        }
        val contentUpdater = u3_2.a(composer)
        u3_2.b(contentUpdater, contentPolicy, uiNode.c())
        u3_2.b(contentUpdater, contentLocals, uiNode.e())
        val setContentKeyHash = uiNode.b()
        if (contentUpdater.f() || contentUpdater.C() != contentKeyHash) {
            contentUpdater.t(contentKeyHash)
            contentUpdater.j(contentKeyHash, setContentKeyHash)
        }
        contentMaterializer(q2_2.a(q2_2.b(composer)), composer, 0)
        composer.A(2058660585)

        val textBaseModifier = o_2.y(o_2.h(companion, 0f, 1, null), null, false, 3, null)
        val horizontalPadding = 16f
        val textStart = h_2.k(horizontalPadding)
        val textEnd = h_2.k(horizontalPadding)
        val spacing = 6f
        // Example: 16 dp start and end padding and 6 dp bottom padding around the text; the same 6
        // dp is reused for the spacer after the column.
        val textModifier = androidx.compose.foundation.layout.j_2.m(textBaseModifier, textStart, 0f, textEnd, h_2.k(spacing), 2, null)
        val textAlignment = alignments.n()
        composer.A(733328855)
        val textPolicy = j0.d_2.g(textAlignment, false, composer, 6)
        composer.A(-1323940314)
        val textKeyHash = i_2.a(composer, 0)
        val textLocals = composer.q()
        val textConstructor = uiNode.a()
        val textMaterializer = g2.w_2.a(textModifier)
        if (composer.k() !is a1.e_2<*>) {
            i_2.c()
        }
        composer.I()
        if (composer.f()) {
            composer.B(textConstructor)
        } else {
            composer.r()
        }
        val textUpdater = u3_2.a(composer)
        u3_2.b(textUpdater, textPolicy, uiNode.c())
        u3_2.b(textUpdater, textLocals, uiNode.e())
        val setTextKeyHash = uiNode.b()
        if (textUpdater.f() || textUpdater.C() != textKeyHash) {
            textUpdater.t(textKeyHash)
            textUpdater.j(textKeyHash, setTextKeyHash)
        }
        textMaterializer(q2_2.a(q2_2.b(composer)), composer, 0)
        composer.A(2058660585)
        // White text on top of the gradient
        val whiteTextArticle = item.article.copy(textColor = "#FFFFFF")
        val label = item.label
        val headlineSize = HeadlineSize.Large
        val arrangement = arrangements.a()
        val maxLines = headlineSize.maxLines
        val articleStability = Article.`$stable`
        adapter.ArticleTextBlock(
            whiteTextArticle, label, headlineSize, arrangement, maxLines, true, composer,
            articleStability or 0x30d80 or ((this.changed shl 12) and 0x380000), 0
        )
        // The start calls and these end calls must stay balanced in reverse order; an extra or
        // missing end corrupts the composition groups.
        composer.S()
        composer.v()
        composer.S()
        composer.S()

        val badgeBaseModifier = o_2.y(o_2.h(companion, 0f, 1, null), null, false, 3, null)
        val badgePadding = 10f
        val badgeModifier = androidx.compose.foundation.layout.j_2.m(badgeBaseModifier, 0f, h_2.k(badgePadding), h_2.k(badgePadding), 0f, 9, null)
        val badgeAlignment = alignments.n()
        composer.A(733328855)
        val badgePolicy = j0.d_2.g(badgeAlignment, false, composer, 6)
        composer.A(-1323940314)
        val badgeKeyHash = i_2.a(composer, 0)
        val badgeLocals = composer.q()
        val badgeConstructor = uiNode.a()
        val badgeMaterializer = g2.w_2.a(badgeModifier)
        if (composer.k() !is a1.e_2<*>) {
            i_2.c()
        }
        composer.I()
        if (composer.f()) {
            composer.B(badgeConstructor)
        } else {
            composer.r()
        }
        val badgeUpdater = u3_2.a(composer)
        u3_2.b(badgeUpdater, badgePolicy, uiNode.c())
        u3_2.b(badgeUpdater, badgeLocals, uiNode.e())
        val setBadgeKeyHash = uiNode.b()
        if (badgeUpdater.f() || badgeUpdater.C() != badgeKeyHash) {
            badgeUpdater.t(badgeKeyHash)
            badgeUpdater.j(badgeKeyHash, setBadgeKeyHash)
        }
        badgeMaterializer(q2_2.a(q2_2.b(composer)), composer, 0)
        composer.A(2058660585)
        // This group wraps the conditional badge so adding or removing it keeps group positions
        // stable across recompositions.
        composer.A(-809673758)
        // Only featured articles show a badge; all others leave the corner empty.
        if (item.article.isFeatured) {
            adapter.ArticleBadge(
                boxScope, item.article, true, null, composer,
                0x186 or (articleStability shl 3) or (0xe000 and (this.changed shl 6)), 8
            )
        }
        composer.S()
        composer.S()
        composer.v()
        composer.S()
        composer.S()
        composer.S()
        composer.v()
        composer.S()
        composer.S()
        // Fixed spacer of the same height as the text's bottom padding, below the hero content.
        k0_2.a(o_2.i(companion, h_2.k(spacing)), composer, 6)
        composer.S()
        composer.v()
        composer.S()
        composer.S()
        composer.S()
        composer.v()
        composer.S()
        composer.S()
        // Closes the trace section opened at the start of this method.
        if (n_2.I()) {
            n_2.T()
        }
    }
}
