/*
 * Forwards a finished Coil ImageResult's drawable to a Target2. A SuccessResult goes to onSuccess
 * and an ErrorResult to onError. The nested Factory, the default ResultActionFactory, builds one
 * dispatcher for each target and result pair.
 */
package app.drawable.dispatch

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class DrawableResultDispatch(val target: Target2, val result: ImageResult) : ResultAction {

    override fun dispatch() {

        // Results of any type other than SuccessResult or ErrorResult are silently ignored.
        if (this.result is SuccessResult) {
            this.target.onSuccess(this.result.drawable)
        } else if (this.result is ErrorResult) {
            this.target.onError(this.result.drawable)
        }

    }

    class Factory : ResultAction.ResultActionFactory {

        override fun create(target: Target2, result: ImageResult): ResultAction =
            DrawableResultDispatch(target, result)

        /**
         * Factory holds no state, so any two instances compare equal and share the class hash.
         */
        override fun equals(other: Any?): Boolean = other is Factory

        override fun hashCode(): Int = this::class.java.hashCode()
    }
}
