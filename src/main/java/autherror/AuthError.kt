package autherror

import com.evlario.sen.R

/**
 * Dialog titles of the failed auth operations; toFailureResult puts them into
 * OperationResult.dialogErrorTitle.
 */
object AuthError {
    val LOGIN_NOT_SUCCESS = R.string.loginFailureDialogTitle
    val LOGOUT_NOT_SUCCESS = R.string.logoutFailureDialogTitle
    val PASS_RESET_NOT_SUCCESS = R.string.passwordResetFailureDialogTitle
}
