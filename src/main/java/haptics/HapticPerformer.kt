package haptics

/** Plays a haptic feedback identified by one of the [HapticConstants] codes. */
interface HapticPerformer {
    fun performFeedback(code: Int)
}
