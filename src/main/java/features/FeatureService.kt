package features

/**
 * The feature switches the news grid screen injects; it reads none of them, so there are no
 * members and nothing binds it (the injection is lazy and never resolved).
 */
class FeatureService
