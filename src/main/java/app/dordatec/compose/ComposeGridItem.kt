package app.dordatec.compose

import a1.i_2
import a1.k_2
import a1.n_2
import a1.q2_2
import a1.u3_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.o_2
import article.Article
import d3.h_2
import design.PlaceholderStyle
import image.RemoteImages
import j0.h0_2
import j0.j_2
import kotlin.jvm.internal.Lambda
import n1.g_2
import news.feed.NewsItem
import ralberio.hub.ListItemClickHandler

/**
 * Composable body for a regular grid card: an image box with optional badge above a summary row,
 * all in one clickable column.
 */
class ComposeGridItem(
    val handler: ListItemClickHandler?,
    val item: NewsItem,
    val adapter: LatestNewsComposeAdapter,
    val changed: Int
) : Lambda<Unit>(2), (k_2, Int) -> Unit {
    override fun invoke(composer: k_2, changed: Int) = renderContent(composer, changed)

    fun renderContent(composer: k_2, changed: Int) {
        // If no parameter changed and skipping is allowed, the composer reuses the previous output
        // and returns early.
        if ((changed and 0xB) == 0x2 && composer.i()) {
            composer.L()
            return
        }
        if (n_2.I()) {
            n_2.U(-839013421, changed, -1, "com.example.app.feature.ralberio_hub.v1.ui.compose.DordaTecV1LatestNewsComposeAdapter.ComposeGridItem.<anonymous> (DordaTecV1LatestNewsComposeAdapter.kt:766)")
        }
        val companion = g_2.a_5
        // The click modifier is applied first, so the entire card, image and summary alike, is the
        // tap target.
        val cardModifier = o_2.h(
            o_2.y(
                androidx.compose.foundation.d_2.e(companion, false, null, null, GridItemClickAction(handler, item), 7, null),
                null, false, 3, null
            ),
            0f, 1, null
        )
        composer.A(-483455358)
        val arrangements = androidx.compose.foundation.layout.c_2.a
        val verticalArrangement = arrangements.h()
        val alignments = n1.b_2.a
        val columnPolicy = androidx.compose.foundation.layout.f_2.a(verticalArrangement, alignments.k(), composer, 0)
        composer.A(-1323940314)
        val columnKeyHash = i_2.a(composer, 0)
        val columnLocals = composer.q()
        val uiNode = i2.g_2.o
        val columnConstructor = uiNode.a()
        val columnMaterializer = g2.w_2.a(cardModifier)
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
        val columnScope: j_2 = j0.k_2.a

        // Image height follows the adapter's aspect ratio from the full width, so all grid cards
        // share one image shape.
        val imageModifier = androidx.compose.foundation.layout.d_2.b(o_2.h(companion, 0f, 1, null), adapter.imageAspectRatio, false, 2, null)
        // Featured articles align content differently from other articles in the image box.
        val imageAlignment = if (item.article.isFeatured) alignments.n() else alignments.h()
        composer.A(733328855)
        val imagePolicy = j0.d_2.g(imageAlignment, false, composer, 0)
        composer.A(-1323940314)
        val imageKeyHash = i_2.a(composer, 0)
        val imageLocals = composer.q()
        val imageConstructor = uiNode.a()
        val imageMaterializer = g2.w_2.a(imageModifier)
        if (composer.k() !is a1.e_2<*>) {
            i_2.c()
        }
        composer.I()
        if (composer.f()) {
            composer.B(imageConstructor)
        } else {
            composer.r()
        }
        val imageUpdater = u3_2.a(composer)
        u3_2.b(imageUpdater, imagePolicy, uiNode.c())
        u3_2.b(imageUpdater, imageLocals, uiNode.e())
        val setImageKeyHash = uiNode.b()
        if (imageUpdater.f() || imageUpdater.C() != imageKeyHash) {
            imageUpdater.t(imageKeyHash)
            imageUpdater.j(imageKeyHash, setImageKeyHash)
        }
        imageMaterializer(q2_2.a(q2_2.b(composer)), composer, 0)
        composer.A(2058660585)
        val boxScope = androidx.compose.foundation.layout.e_2.a
        val imageUrl = item.article.imageUrl
        val imageFill = o_2.f(companion, 0f, 1, null)
        val noInset = 0f
        // Zero corner radius and zero inset, unlike the hero's rounded, inset image.
        val imageCornerRadius = h_2.k(noInset)
        // An empty caption is used when the article has none.
        val caption = item.article.caption ?: item.article.caption ?: ""
        val contentScale = g2.f_2.a.a()
        RemoteImages.RemoteImage(
            imageUrl, imageFill, imageCornerRadius, h_2.k(noInset), 0f, caption, contentScale,
            if (item.article.isFeatured) PlaceholderStyle.SECONDARY else PlaceholderStyle.PRIMARY,
            null, null, composer, 1576368, 784
        )
        // Group key around the conditional badge keeps slot positions stable whether or not the
        // badge appears.
        composer.A(1740257880)
        if (item.article.isFeatured) {
            adapter.ArticleBadge(
                boxScope, item.article, false, item.article.badgeText, composer,
                0x186 or (Article.`$stable` shl 3) or (0xe000 and (this.changed shl 3)), 0
            )
        }
        // End calls must mirror the earlier start calls in reverse; mismatches break the
        // composition tree.
        composer.S()
        composer.S()
        composer.v()
        composer.S()
        composer.S()

        val summaryBase = columnScope.b(o_2.y(companion, null, false, 3, null), alignments.g())
        val summaryPadding = 10f
        val summaryStart = h_2.k(summaryPadding)
        val summaryEnd = h_2.k(summaryPadding)
        // Equal 10 dp padding on all four sides of the summary row.
        val rowModifier = o_2.h(
            androidx.compose.foundation.layout.j_2.l(summaryBase, summaryStart, h_2.k(summaryPadding), summaryEnd, h_2.k(summaryPadding)),
            0f, 1, null
        )
        val horizontalArrangement = arrangements.b()
        val verticalAlignment = alignments.l()
        composer.A(693286680)
        val rowPolicy = m_2.a(horizontalArrangement, verticalAlignment, composer, 54)
        composer.A(-1323940314)
        val rowKeyHash = i_2.a(composer, 0)
        val rowLocals = composer.q()
        val rowConstructor = uiNode.a()
        val rowMaterializer = g2.w_2.a(rowModifier)
        if (composer.k() !is a1.e_2<*>) {
            i_2.c()
        }
        composer.I()
        if (composer.f()) {
            composer.B(rowConstructor)
        } else {
            composer.r()
        }
        val rowUpdater = u3_2.a(composer)
        u3_2.b(rowUpdater, rowPolicy, uiNode.c())
        u3_2.b(rowUpdater, rowLocals, uiNode.e())
        val setRowKeyHash = uiNode.b()
        if (rowUpdater.f() || rowUpdater.C() != rowKeyHash) {
            rowUpdater.t(rowKeyHash)
            rowUpdater.j(rowKeyHash, setRowKeyHash)
        }
        rowMaterializer(q2_2.a(q2_2.b(composer)), composer, 0)
        composer.A(2058660585)
        val rowScope = h0_2.a
        adapter.ArticleSummary(
            item.article, item.label, null, 0, h_2.k(5f), composer,
            Article.`$stable` or 0x6000 or (0x70000 and (this.changed shl 6)), 12
        )
        composer.S()
        composer.v()
        composer.S()
        composer.S()
        composer.S()
        composer.v()
        composer.S()
        composer.S()
        // Ends the trace section started at the top.
        if (n_2.I()) {
            n_2.T()
        }
    }
}
