package app.drawable.dispatch

import w7.e_2
import w7.i_2
import w7.o_2

class DrawableResultDispatch(val target: Target2, val result: i_2) : ResultAction {

    override fun dispatch() {

        // Results of any type other than o_2 or e_2 are silently ignored.
        if (this.result is o_2) {
            this.target.c(this.result.a())
        } else if (this.result is e_2) {
            this.target.i(this.result.a())
        }

    }

    class Factory : ResultAction.ResultActionFactory {

        override fun create(target: Target2, result: i_2): ResultAction =
            DrawableResultDispatch(target, result)

        /**
         * All Factory instances are interchangeable, so any two compare equal.
         */
        override fun equals(other: Any?): Boolean = other is Factory

        /**
         * Hashing by class keeps equal factories with equal hash codes.
         */
        override fun hashCode(): Int = this::class.java.hashCode()
    }
}
