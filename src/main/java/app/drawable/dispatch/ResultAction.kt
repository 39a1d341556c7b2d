package app.drawable.dispatch

import w7.i_2

interface ResultAction {

    fun dispatch()

    interface ResultActionFactory {

        // Every result dispatched through the returned action goes to this target.
        fun create(target: Target2, result: i_2): ResultAction

        companion object {
            @JvmField
            val DEFAULT: ResultActionFactory = DrawableResultDispatch.Factory()
        }
    }
}
