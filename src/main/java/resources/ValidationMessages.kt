package resources

import com.evlario.sen.R

/** Error texts of the login form fields. */
object ValidationMessages {
    val emailInvalid = R.string.validation_email_invalid
    val passwordBlank = R.string.validation_password_blank
    val passwordHasSpace = R.string.validation_password_has_space
    val passwordRequired = R.string.validation_password_required
}
