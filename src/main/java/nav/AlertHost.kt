/*
 * Lets nav code use alerts.AlertHost under this package's name.
 */
package nav

typealias AlertHost = alerts.AlertHost
