package app.session

/**
 * EventBus event posted when the device's region could not be worked out from its location.
 */
class RegionErrorEvent
