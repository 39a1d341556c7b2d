/*
 * Static helpers for haptic codes: an identity function used to build the code values, an equality
 * check between codes, and getters that forward to HapticCodes.
 */
package haptics

/**
 * Haptic feedback codes used with [HapticPerformer]s.
 */
public class HapticConstants {
    public companion object {

        public fun identity(i: Int): Int {
            return i
        }
    
        public fun sameCode(i1: Int, i2: Int): Boolean {
            return i1 == i2
        }

        public fun getDefaultCode(): Int {
            return HapticCodes.getDefaultCode()
        }

        public fun getAlternateCode(): Int {
            return HapticCodes.getAlternateCode()
        }
    }
}
