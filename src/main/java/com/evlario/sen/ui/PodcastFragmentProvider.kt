/*
 * Wraps one fixed Fragment as a no-argument function that returns that same instance on every
 * call.
 */
package com.evlario.sen.ui

import androidx.fragment.app.Fragment

class PodcastFragmentProvider(
   private val fragment: Fragment
) : (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
   
}
