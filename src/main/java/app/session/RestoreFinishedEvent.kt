package app.session

/**
 * EventBus event posted by PayWallHelper once a restore has checked both the Play subscriptions
 * and the cached entitlements; the outcome is read from the entitlement flags.
 */
class RestoreFinishedEvent
