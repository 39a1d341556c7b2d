/*
 * An (Int) -> Int function object that returns its argument unchanged, shared through the
 * companion's instance field.
 */
package com.evlario.sen.ui.paywall

class IdentityIndexMapper : (Int) -> Int {
    fun identity(index: Int): Int = index
    override fun invoke(p1: Int): Int {
        return identity(p1)
    }

    companion object {
        @JvmField
        val instance = IdentityIndexMapper()
    }
}
