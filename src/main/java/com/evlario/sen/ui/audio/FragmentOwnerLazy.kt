/*
 * Returns the fragment it was constructed with, unchanged, on every call.
 */
package com.evlario.sen.ui.audio

import androidx.fragment.app.Fragment

internal class FragmentOwnerLazy(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
