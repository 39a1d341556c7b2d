package app.drawable.dispatch

import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class ResultDispatchAction : ResultAction {

    /**
     * target and result are lateinit, so both must be set before dispatch() or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var target: Target2

    lateinit var result: ImageResult
    var size : Int = 0

    var enabled : Boolean = false

    override fun dispatch() {

        val placeholder = this.target.placeholder()

        // The fifth argument is true unless the result is a SuccessResult whose placeholder was cached.
        var action = CrossfadeDrawable(placeholder,
            this.result.drawable,
            this.result.request.scale,size,  !(this.result is SuccessResult && (this.result as SuccessResult).isPlaceholderCached), enabled
        )

        // A result that is neither SuccessResult nor ErrorResult builds the action but dispatches nothing.
        if (this.result is SuccessResult){
            this.target.onSuccess(action)
        }else if (this.result is ErrorResult){
            this.target.onError(action)
        }

    }
}
