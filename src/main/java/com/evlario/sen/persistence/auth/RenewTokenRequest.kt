/*
 * Declares the token-renewal request body, whose only field is dummy with a default value.
 */
package com.evlario.sen.persistence.auth

import androidx.annotation.Keep

@Keep
class RenewTokenRequest(
    val dummy: String = ""
)
