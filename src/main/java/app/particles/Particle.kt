/*
 * Mutable particle record whose fields all default to zero.
 */
package app.particles

data class Particle(
    var imageSize: Int = 0,
    var radius: Float = 0F,
    var x: Float = 0F,
    var y: Float = 0F,
    var vx: Float = 0F,
    var vy: Float = 0F,
    var alpha: Int = 0
)
