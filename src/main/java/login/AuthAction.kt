package login

import com.evlario.sen.R

/** Dialog titles of auth actions that run without a form (see [autherror.AuthError]). */
object AuthAction {
    val VALIDATE_TOKEN = R.string.validateTokenFailureDialogTitle
}
