package app.expat

import entitlements.EntitlementFlags

/**
 * The expat flag as Android Auto reads it: true once PayWallHelper has unlocked the regional
 * paywall; unset reads as not expat.
 */
class ExpatSettings private constructor() {
    val isExpat: Boolean?
        get() = EntitlementFlags.getExpat().value

    companion object {
        private val instance = ExpatSettings()

        @JvmStatic
        fun getInstance(): ExpatSettings = instance
    }
}
