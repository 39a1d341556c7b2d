/*
 * Holds the two feedback codes, 0 and 9, that HapticView turns into platform haptic feedback.
 */
package haptics

public object HapticCodes {
    public val DEFAULT_CODE: Int = HapticConstants.identity(0)
    public val ALTERNATE_CODE: Int = HapticConstants.identity(9)

    public fun getDefaultCode(): Int {
        return DEFAULT_CODE
    }

    public fun getAlternateCode(): Int {
        return ALTERNATE_CODE
    }
}
