/*
 * Negates its Int argument on each invoke; by Kotlin's overflow rules, Int.MIN_VALUE maps back to
 * Int.MIN_VALUE.
 */
package com.evlario.sen.ui.paywall

class NegatingIntMapper : (Int) -> Int {
    fun negate(index: Int): Int = -index
    override fun invoke(p1: Int): Int {
        return negate(p1)
    }

    companion object {
        @JvmField
        val instance = NegatingIntMapper()
    }
}
