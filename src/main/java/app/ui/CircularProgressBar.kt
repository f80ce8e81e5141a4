/*
 * Draws a circular progress ring on a Canvas: a faint full-circle track, an arc over it whose
 * sweep animates from zero up to the given progress, and a white knob at the arc's end. The
 * animation runs because a remembered flag flips to true in a one-time launched effect, which
 * moves the animation target from 0 to progress.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun CircularProgressBar(
    progress: Float,
    color: Color,
    modifier: Modifier = Modifier,
    trackColor: Color = Color.White.copy(alpha = 0.13f),
    strokeWidth: Dp = 10.dp
) {

    val showAnim = remember {
        mutableStateOf(false)
    }
    // Duration scales with progress, so a progress of 0.5 animates over 500 ms and 1.0 over 1000
    // ms.
    val progressAnimation by animateFloatAsState(
        targetValue = if (showAnim.value) progress else 0f,
        animationSpec = tween(
            durationMillis = (progress * 1000).toInt(),
            delayMillis = 0
        ),
        label = ""
    )

    // The constant key runs this once when the composable enters composition, not again when
    // progress changes.
    LaunchedEffect(key1 = true) {
        showAnim.value = true
    }

    Canvas(
        modifier = modifier
            .size(118.dp)
            .padding(10.dp)
    ) {
        // Both arcs start at 270 degrees, the top of the circle, and sweep clockwise.
        drawArc(
            color = trackColor,
            startAngle = 270f,
            sweepAngle = 360f,
            useCenter = false,
            size = Size(size.width, size.height),
            style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
        )

        drawArc(color = color,
            startAngle = 270f,
            sweepAngle = 360 * progressAnimation,
            useCenter = false,
            size = Size(size.width, size.height),
            style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
        )
        // Knob at the end of the progress arc
        val angle = 360.0 * progressAnimation - 180
        // At progress 0 the angle is -180 degrees, so x = -r*sin(-180) = 0 and y = r*cos(-180) =
        // -r, which puts the knob at top center where the arc starts. At 0.25 the angle is -90,
        // giving x = r, y = 0, which is the right side.
        val r = size.height / 2
        val x = -r * sin(angle * kotlin.math.PI / 180f).toFloat()
        val y = r * cos(angle * kotlin.math.PI / 180f).toFloat()
        // The knob's diameter equals the stroke width, so it caps the arc's end.
        drawCircle(
            color = Color.White,
            radius = strokeWidth.toPx() / 2,
            center = Offset(size.width / 2 + x, size.height / 2 + y)
        )
    }
}
