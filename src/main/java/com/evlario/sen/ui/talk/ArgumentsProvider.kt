/*
 * Supplies a fragment's arguments bundle on demand as a zero-argument function, throwing
 * IllegalStateException when the fragment has none.
 */
package com.evlario.sen.ui.talk

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ArgumentsProvider(private val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
        override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException(
            "Fragment " + fragment + " has null arguments"
        )
    }
