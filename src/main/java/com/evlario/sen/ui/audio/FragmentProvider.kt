package com.evlario.sen.ui.audio

import androidx.fragment.app.Fragment

/**
 * a provider for a fragment
 */
class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    /**
     * Always returns the fragment it was built with.
     */
    override fun invoke(): Fragment = fragment
}
