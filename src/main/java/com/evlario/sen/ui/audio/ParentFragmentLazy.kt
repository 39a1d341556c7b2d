/*
 * Hands back the fragment passed to its constructor on each call.
 */
package com.evlario.sen.ui.audio

import androidx.fragment.app.Fragment

internal class ParentFragmentLazy(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
