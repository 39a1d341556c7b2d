/*
 * Body with a single dummy field, empty unless a value is passed.
 */
package com.lormeria.shamir.feature.auth.domain.api.model

import androidx.annotation.Keep

@Keep
class RenewTokenRequest(val dummy: String = "")
