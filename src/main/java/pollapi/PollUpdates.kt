package pollapi

/** Poll update stream; the active audio sheet injects it but reads polls through PollApi. */
class PollUpdates
