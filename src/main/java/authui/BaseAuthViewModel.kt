/*
 * Runs auth operations as coroutines on the IO dispatcher and reports only failures to the
 * attached callbacks, always on the main thread. operationWithProgressBar also posts a visibility
 * value to loading before the operation and resets it afterwards. ViewModelCallbacks turns generic
 * events into screen-named methods through default bodies. OperationResult carries the success
 * flag and the error dialog content. Callbacks must be assigned before an operation finishes, or
 * its failure report is dropped.
 */
package authui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.ui4.DimensionUtils

open class BaseAuthViewModel : ViewModel() {

    /**
     * Most event defaults forward to a screen-named method: onError calls showSuccessLogin,
     * setLoading calls dismissForm, and onPhoneSubmitted(phone) calls validateTokenFailure(phone).
     * Overriding either side of a pair changes what the event does. onLoadingHidden and the three
     * submit hooks have empty default bodies.
     */
    interface ViewModelCallbacks {

        fun onProgressShown() = requestOtlTokenFail()

        fun onLoadingHidden() {}

        fun onError() = showSuccessLogin()

        fun onOperationResult(result: OperationResult) = showErrorDialog(result)

        fun setLoading(loading: Boolean) = dismissForm(loading)

        fun onResume() = requestOtlTokenSuccessful()

        suspend fun onLoginSubmitted() {}

        suspend fun onForgotPassword() {}

        suspend fun onSignUpSubmitted() {}

        suspend fun onPhoneSubmitted(phone: String) = validateTokenFailure(phone)

        // The names the screens implement the events above by
        fun requestOtlTokenFail() {}

        fun requestOtlTokenSuccessful() {}

        fun showSuccessLogin() {}

        fun dismissForm(loading: Boolean) {}

        fun showErrorDialog(operationResult: OperationResult) {}

        suspend fun validateTokenFailure(message: String) {}
    }

    /**
     * With every argument left at its default, the result means success, with R.string.ok as the
     * title, an empty message and no status code.
     */
    data class OperationResult(
        val isSuccessful: Boolean = true,
        @StringRes
        val dialogErrorTitle: Int = R.string.ok,
        val errorMessage: String = "",
        val responseStatusCode: Int? = null
    ) {
        companion object OperationResultFactory {
            /**
             * Builds a failure with a fixed message and no status code. defaultFrom returns
             * exactly this result.
             */
            fun createGenericError(@StringRes dialogErrorTitle: Int) =
                OperationResult(
                    isSuccessful = false,
                    dialogErrorTitle = dialogErrorTitle,
                    errorMessage = "An error happened (101). Please try again later.",
                    responseStatusCode = null
                )

            /** Failure for a reply that carried nothing to parse. */
            fun defaultFrom(@StringRes dialogErrorTitle: Int) = createGenericError(dialogErrorTitle)
        }
    }

    /**
     * While this is null, the safe calls below skip every failure report.
     */
    var callbacks: ViewModelCallbacks? = null

    /**
     * Starts as DimensionUtils.toVisibility(false). Each operation posts the true value and then
     * the false value.
     */
    val loading = MutableLiveData(DimensionUtils.toVisibility(false))

    /**
     * For actions requiring loading state showing
     */
    open fun operationWithProgressBar(lambda: suspend () -> OperationResult) {
        // A new IO scope is created for each call, so the job is not tied to this ViewModel.
        val mainScope = CoroutineScope(Dispatchers.IO)
        mainScope.launch {
            try {
                // The loading value is set from the IO thread, which is why postValue is used
                // here.
                loading.postValue(DimensionUtils.toVisibility(true))
                val result = lambda()
                // Callbacks are always run on UI thread
                if (!result.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        callbacks?.onOperationResult(result)
                    }
                }
            } catch (th: Throwable) {
                // Cancellation is passed on; other exceptions, including those from the lambda,
                // are logged and reported to callbacks as a generic error.
                if (th is CancellationException) throw th
                Timber.e(th, "While processing login API call: %s", lambda)
                withContext(Dispatchers.Main) {
                    callbacks?.onOperationResult(OperationResult.createGenericError(R.string.ok))
                }
            } finally {
                // Runs after success, failure, a caught exception or a rethrown cancellation, so
                // loading is always reset.
                loading.postValue(DimensionUtils.toVisibility(false))
            }
        }
    }

    /**
     * Follows the same flow as operationWithProgressBar but never touches loading.
     */
    open fun operationWithoutProgressBar(lambda: suspend () -> OperationResult) {
        val mainScope = CoroutineScope(Dispatchers.IO)
        mainScope.launch {
            try {
                val result = lambda()
                // Callbacks are always run on UI thread
                if (!result.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        callbacks?.onOperationResult(result)
                    }
                }
            } catch (th: Throwable) {
                Timber.e(th, "While processing login API call: %s", lambda)
                withContext(Dispatchers.Main) {
                    callbacks?.onOperationResult(OperationResult.createGenericError(R.string.ok))
                }
            }
        }
    }

}
