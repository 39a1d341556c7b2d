/*
 * Lets code in this package refer to app.cast.CastManager by another name.
 */
package cast

typealias ChromeCastManager = app.cast.CastManager
