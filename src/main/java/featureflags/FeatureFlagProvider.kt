package featureflags

/** Feature flags; the active audio sheet injects it but reads no flag yet. */
class FeatureFlagProvider
