/*
 * Declares a class whose constructor takes a nullable DefaultConstructorMarker and keeps nothing.
 */
package app.support

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorShim(marker: DefaultConstructorMarker?)
