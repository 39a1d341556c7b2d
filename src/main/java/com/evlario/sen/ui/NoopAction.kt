/*
 * Shared empty callback for any place that needs a () -> Unit that does nothing.
 */
package com.evlario.sen.ui

val noop: () -> Unit = {}
