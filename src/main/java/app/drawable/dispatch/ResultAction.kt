/*
 * Defines a one-shot action that delivers an image result to a Target2, plus a factory whose
 * DEFAULT builds DrawableResultDispatch.
 */
package app.drawable.dispatch

import coil.request.ImageResult

interface ResultAction {

    fun dispatch()

    interface ResultActionFactory {

        fun create(target: Target2, result: ImageResult): ResultAction

        companion object {
            @JvmField
            val DEFAULT: ResultActionFactory = DrawableResultDispatch.Factory()
        }
    }
}
