/*
 * Stand-in for konfetti-core 2.0.5 (nl.dionsegijn:konfetti-core, not served): the party model,
 * positions, rotation and particle system that konfetti-xml's KonfettiView is compiled against.
 * The particle system of this stand-in emits no particles, so a started party draws nothing.
 */
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.CoreRect
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

data class Party(
    val angle: Int = 270,
    val spread: Int = 360,
    val speed: Float = 30f,
    val maxSpeed: Float = 0f,
    val damping: Float = 0.9f,
    val size: List<Size> = listOf(Size(8), Size(10), Size(12)),
    val colors: List<Int> = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
    val shapes: List<Shape> = listOf(Shape.Square, Shape.Circle),
    val timeToLive: Long = 2000L,
    val fadeOutEnabled: Boolean = true,
    val position: Position = Position.Relative(0.5, 0.5),
    val delay: Int = 0,
    val rotation: Rotation = Rotation(),
    val emitter: EmitterConfig,
)

sealed class Position {
    data class Absolute(val x: Float, val y: Float) : Position() {
        fun between(value: Absolute): Position = Between(this, value)
    }

    data class Relative(val x: Double, val y: Double) : Position() {
        fun between(value: Relative): Position = Between(this, value)
    }

    data class Between(val min: Position, val max: Position) : Position()
}

data class Rotation(
    val enabled: Boolean = true,
    val speed: Float = 1f,
    val variance: Float = 0.5f,
    val multiplier2D: Float = 8f,
    val multiplier3D: Float = 1.5f,
)

data class Particle(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val color: Int,
    val rotation: Float,
    val scaleX: Float,
    val shape: Shape,
    val alpha: Int,
)

class PartySystem(
    val party: Party,
    val createdAt: Long = System.currentTimeMillis(),
    pixelDensity: Float = 1f,
) {
    var enabled = true

    fun render(deltaTime: Float, drawArea: CoreRect): List<Particle> = emptyList()

    /**
     * Reports done from the moment it is created. konfetti-core's PartySystem reports done only
     * once emitting has finished and no particles remain.
     */
    fun isDoneEmitting(): Boolean = true
}
