package com.evlario.sen.ui.audio.compose

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import com.evlario.sen.nodes

/** The texts the compositions in [activity]'s windows (its sheets and dialogs too) show. */
fun composedTexts(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun collect(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach(::collect)
    }
    fun walk(view: View) {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(Context.WINDOW_SERVICE)).views.forEach(::walk)
    return texts
}

/** The semantics nodes of the compositions in [activity]'s windows (its sheets and dialogs too). */
fun windowNodes(activity: Activity): List<SemanticsNode> =
    Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(Context.WINDOW_SERVICE)).views.flatMap { nodes(it) }
