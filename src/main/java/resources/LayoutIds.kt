package resources

import com.evlario.sen.R

/** Layouts of the auth form bindings (app.binding). */
object LayoutIds {
    @JvmField
    val authForm = R.layout.view_login_form

    @JvmField
    val signupForm = R.layout.view_signup_form

    @JvmField
    val itemHeader = R.layout.view_sen_user_profile

    @JvmField
    val contentPanel = R.layout.content_panel
}
