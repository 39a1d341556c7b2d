/*
 * Extends Coil's Target so dispatch code can also ask it for an optional placeholder drawable.
 */
package app.drawable.dispatch

import android.graphics.drawable.Drawable
import coil.target.Target

interface Target2 : Target {

    fun placeholder(): Drawable?
}
