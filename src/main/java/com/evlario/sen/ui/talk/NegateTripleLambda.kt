/*
 * Maps an integer to minus three times itself, e.g. 4 becomes -12.
 */
package com.evlario.sen.ui.talk

internal object NegateTripleLambda : (Int) -> Int {
    override fun invoke(x: Int): Int = -x * 3
}
