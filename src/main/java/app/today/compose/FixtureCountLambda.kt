/*
 * Reports, as a lambda, how many fixtures the list holds.
 */
package app.today.compose

import com.evlario.sen.today.domain.FixtureResponse

class FixtureCountLambda(
    private val fixtures: List<FixtureResponse>,
) : () -> Int {
    override fun invoke(): Int = fixtures.size
}
