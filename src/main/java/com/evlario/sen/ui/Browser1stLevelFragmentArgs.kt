/*
 * Carries the two navigation arguments of the first-level browser screen to and from a Bundle.
 * toBundle writes both keys and fromBundle reads them back, so the key strings in the two methods
 * must stay identical.
 */
package com.evlario.sen.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of Browser1stLevelFragment, in the form Safe Args generates them. */
data class Browser1stLevelFragmentArgs(val url: String?, val dynamicIdentifier: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
        putString("dynamicIdentifier", dynamicIdentifier)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Browser1stLevelFragmentArgs {
            bundle.classLoader = Browser1stLevelFragmentArgs::class.java.classLoader
            // A missing dynamicIdentifier key, or one holding null, throws
            // IllegalArgumentException. The url key may be absent and then reads as null.
            require(bundle.containsKey("dynamicIdentifier")) { "Required argument \"dynamicIdentifier\" is missing and does not have an android:defaultValue" }
            return Browser1stLevelFragmentArgs(
                bundle.getString("url"),
                requireNotNull(bundle.getString("dynamicIdentifier")) { "Argument \"dynamicIdentifier\" is marked as non-null but was passed a null value." }
            )
        }
    }
}
