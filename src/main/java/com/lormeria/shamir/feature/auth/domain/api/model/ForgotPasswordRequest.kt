/*
 * Request body holding the email address for a password reset.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep

@Keep
data class ForgotPasswordRequest(
    val email: String
)
