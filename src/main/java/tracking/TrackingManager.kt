package tracking

/**
 * Tracking manager the main shell holds for the activity's lifetime (resolved from Koin on first
 * use). The shell calls nothing on it.
 */
class TrackingManager
