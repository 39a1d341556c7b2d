/*
 * Unchecked exception for an unavailable location, optionally wrapping its cause.
 */
package com.lormeria.eratosthenes.feature.geolocation.domain.playserviceslocation

class LocationNotAvailableException(message: String, exception: Throwable? = null) :
    RuntimeException(message, exception)
