package app.drawable.dispatch

import p7.a_2
import w7.e_2
import w7.i_2
import w7.o_2

class ResultDispatchAction : ResultAction {

    /**
     * target and result are lateinit, so both must be set before dispatch() or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var target: Target2

    lateinit var result: i_2
    var size : Int = 0

    var enabled : Boolean = false

    override fun dispatch() {

        val placeholder = this.target.placeholder()

        // The fifth argument is true unless the result is an o_2 whose d() returns true.
        var action = a_2(placeholder,
            this.result.a(),
            this.result.b().J(),size,  !(this.result is o_2 && (this.result as o_2).d()), enabled
        )

        // A result that is neither o_2 nor e_2 builds the action but dispatches nothing.
        if (this.result is o_2){
            this.target.c(action)
        }else if (this.result is e_2){
            this.target.i(action)
        }

    }
}
