/*
 * Registers AndroidAutoMediaItems as a Koin factory, built anew per request by
 * AndroidAutoMediaItemsFactory.
 */
package app.di2

import app.auto.AndroidAutoMediaItems
import org.koin.core.module.Module

val ContextModule: Module.() -> Unit = {
    factory<AndroidAutoMediaItems> { AndroidAutoMediaItemsFactory(this, it) }
}
