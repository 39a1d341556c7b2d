package app.drawable.dispatch

import android.graphics.drawable.Drawable
import y7.a_2

interface Target2 : a_2 {

    /**
     * Returns null when the target has no placeholder to show.
     */
    fun placeholder(): Drawable?
}
