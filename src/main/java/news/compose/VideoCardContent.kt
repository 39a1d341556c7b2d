package news.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

import app.ads.MaxwellComposedCardImage as ComposedCardImage

import le.CardImageType

import newshome.NewsV2HomeClickHandler

import t1.f0_2

class VideoCardContent(
    private val clickHandler: NewsV2HomeClickHandler?,
    private val card: NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard,
    private val adapter: NewsV2LatestNewsComposeAdapter,
    private val flags: Int,
    private val style: f0_2
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        composeVideoCard(composer, changed)
    }

    fun composeVideoCard(composer: Composer, changed: Int) {
        // Bits 0 and 1 hold the state of the parameter's change bits. Bits 1 and 3 are in mask 11,
        // and a value of exactly 2 means nothing changed. Only then, and only while the composer
        // allows skipping, is the whole card reused without recomposing.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -996830396,
                changed,
                -1,
                "com.lormeria.maxwell.feature.news.v2.ui.newshome.compose.NewsV2LatestNewsComposeAdapter.composeVideoCard.<anonymous> (NewsV2LatestNewsComposeAdapter.kt:1157)"
            )
        }

        // Outer clickable row: text on one side, image on the other
        val rowModifier = o_2.f(Modifier.clickable(onClick = VideoCardClickAction(clickHandler, card)), 0f, 1, null)
        // Each layout opens a replaceable group, a node and a content group, and these must be
        // closed in reverse order. The closing calls near the end mirror that nesting exactly, and
        // an unmatched start or end corrupts the slot table.
        composer.startReplaceableGroup(693286680)
        val rowPolicy = rowMeasurePolicy(Arrangement.g(), Alignment.l(), composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterializer = modifierMaterializerOf(rowModifier)
        // A layout node can only be emitted into a UI applier. Any other applier fails here before
        // any node is created.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // While inserting, a fresh node is created. On recomposition the existing node at this
        // position is reused instead.
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        val rowUpdater = Updater<ComposeUiNode>(composer)
        rowUpdater.set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        rowUpdater.set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setRowKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written to the node only when the node is new or the remembered hash
        // differs, so an unchanged row does no work.
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, setRowKeyHash)
        }
        rowMaterializer(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val rowScope = RowScopeInstance

        // Padded text row taking the remaining width
        val textModifier = with(rowScope) {
            // The text and image both use weight 1 with fill, so they split the row width equally.
            o_2.d(j_2.j(Modifier.align(Alignment.l()), 10.dp, 6.dp), 0f, 1, null).weight(1f, true)
        }
        composer.startReplaceableGroup(693286680)
        val textPolicy = rowMeasurePolicy(Arrangement.g(), Alignment.l(), composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val textKeyHash = composer.compoundKeyHash
        val textLocals = composer.currentCompositionLocalMap
        val textMaterializer = modifierMaterializerOf(textModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        val textUpdater = Updater<ComposeUiNode>(composer)
        textUpdater.set(textPolicy, ComposeUiNode.SetMeasurePolicy)
        textUpdater.set(textLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setTextKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != textKeyHash) {
            composer.updateRememberedValue(textKeyHash)
            composer.apply(textKeyHash, setTextKeyHash)
        }
        textMaterializer(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        // The masked caller bits in 0x380000 pass on the change state of one forwarded argument,
        // and 0x30000 marks the other arguments as static. The trailing 28 lists which of the
        // defaulted parameters take their defaults.
        adapter.composeText(card.model, card.date, null, null, 0, false, composer, flags and 0x380000 or 0x30000, 28)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Image box with an optional video overlay
        val boxModifier = with(rowScope) {
            o_2.d(Modifier, 0f, 1, null).weight(1f, true)
        }
        val boxAlignment = Alignment.n()
        composer.startReplaceableGroup(733328855)
        val boxPolicy = rememberBoxMeasurePolicy(boxAlignment, false, composer, 6)
        composer.startReplaceableGroup(-1323940314)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxMaterializer = modifierMaterializerOf(boxModifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        val boxUpdater = Updater<ComposeUiNode>(composer)
        boxUpdater.set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        boxUpdater.set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val setBoxKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash)
            composer.apply(boxKeyHash, setBoxKeyHash)
        }
        boxMaterializer(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val boxScope = BoxScopeInstance
        val imageUrl = card.model.image
        // The image has its own click target that fires the same action as the row, so taps on
        // either reach onCardClicked.
        val imageModifier = o_2.f(Modifier.clickable(onClick = VideoCardClickAction(clickHandler, card)), 0f, 1, null)
        val padding = 0f
        val startPadding = padding.dp
        val title = card.model.title
        val contentScale = g2.f_2.a.a()
        ComposedCardImage(
            imageUrl,
            imageModifier,
            startPadding,
            padding.dp,
            0f,
            title,
            contentScale,
            if (card.model.isVideo) CardImageType.VIDEO else CardImageType.STANDARD,
            null,
            null,
            composer,
            1576320,
            784
        )
        // This group wraps the conditional overlay, so toggling isVideo changes only this group's
        // contents and not the surrounding slot layout.
        composer.startReplaceableGroup(1847954498)
        if (card.model.isVideo) {
            val model = card.model
            // The shift by 6 moves the caller's change bits into the slots drawCardForVideo
            // expects, and the two masks keep only the bits for its later parameters. 0x186 marks
            // the scope, model and fixed false argument as already known. Reordering the arguments
            // would break this packing.
            val shiftedFlags = flags shr 6
            adapter.drawCardForVideo(
                boxScope,
                model,
                false,
                style,
                composer,
                0x186 or (shiftedFlags and 0x1c00) or (shiftedFlags and 0xe000)
            )
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

class VideoCardClickAction(
    private val clickHandler: NewsV2HomeClickHandler?,
    private val card: NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard
) : Function0<Unit> {
    /**
     * With a null handler the click does nothing.
     */
    override fun invoke() {
        clickHandler?.onCardClicked(card)
    }
}
