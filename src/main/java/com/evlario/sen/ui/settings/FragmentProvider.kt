/*
 * Zero-argument function that returns the fragment it was built with, unchanged, on every call.
 */
package com.evlario.sen.ui.settings

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
