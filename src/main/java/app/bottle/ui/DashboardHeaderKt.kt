/*
 * Composes the dashboard header: a 450 dp primary-colored box holding a cropped background image,
 * a tappable circle image that keeps moving up and down, a points badge, an optional battery
 * status card and the impact cards. The box writes its measured height into remembered state. That
 * height sets the circle's vertical position and is also handed to ImpactCards. The circle
 * animation reverses its own target whenever a run ends, so after the first launch it keeps
 * swinging without further input.
 */
package app.bottle.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.bottle.device.BatteryIcon
import app.util.conditional
import com.quavelio.R
import app.domain.BatteryLevel

/**
 * Click handlers pass through unchanged: onDialogButtonClick and scrollAndShowDialog become the
 * details and refill callbacks of ImpactCards.
 */
@Composable
fun DashboardHeader(pointsValue: Int, pointPillClick: () -> Unit, progressCurrent: Int?, progressMax: Int?, co2Value: Double?, onCo2Click: () -> Unit = NoOpAction, showBatteryIcon: Boolean = BatteryIcon.shouldShow(), batteryLevel: BatteryLevel? = null, onBatteryClick: () -> Unit = NoOpCallback(), onDialogButtonClick: (String) -> Unit, scrollAndShowDialog: () -> Unit) {
    // Remembered so the circle's click keeps one source across recompositions; with indication =
    // null the tap draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Box height in pixels from onSizeChanged; it reads 0 until the first layout, so the circle
    // first sits at the top.
    val headerHeight = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    var circleVisible by remember { mutableStateOf(false) }
    // Each leg runs 800 ms after a 200 ms delay with an ease-in-out curve, and the finished
    // listener flips circleVisible, which swaps the target between 1 and 0. Example: a 400 px
    // height at density 2 gives 200 dp / 4 = 50 dp of top padding at progress 0 and 50 − 30 = 20
    // dp at progress 1.
    val circleProgress by animateFloatAsState(targetValue = if (circleVisible) 1f else 0f, animationSpec = tween(durationMillis = 800, delayMillis = 200, easing = CubicBezierEasing(0.42f, 0f, 0.58f, 1f)), finishedListener = { circleVisible = !circleVisible }, label = "")
    // The circle sits at a quarter of the header height and moves up while animating
    val circlePadding = with(density) { headerHeight.intValue.toDp() } / 4 - ((30 * circleProgress).dp)
    // Starts the first leg once, when the header enters composition.
    LaunchedEffect(Unit) { circleVisible = true }

    // onSizeChanged comes after the 32 dp bottom padding, so the stored height is the padded inner
    // area, 418 dp, not the full 450 dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(450.dp)
            .background(colorResource(id = R.color.colorPrimary), RectangleShape)
            .padding(bottom = 32.dp)
            .onSizeChanged { headerHeight.intValue = it.height }
    ) {
        Image(
            painter = painterResource(id = 2131231724),
            contentDescription = "",
            modifier = Modifier.fillMaxSize().padding(bottom = 32.dp),
            contentScale = ContentScale.Crop,
        )
        // Top padding follows circlePadding on every animation frame; conditional receives the
        // right-to-left check with ConditionalPaddingLambda, and a tap calls onCo2Click.
        Image(
            painter = painterResource(id = 2131231463),
            contentDescription = "",
            modifier = Modifier
                .padding(top = circlePadding)
                .conditional(LocalLayoutDirection.current == LayoutDirection.Rtl, ConditionalPaddingLambda(), null)
                .size(110.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = { onCo2Click() }),
        )
        Box(modifier = Modifier.fillMaxWidth().padding(top = 15.dp)) {
            PointsBadge(pointsValue, Modifier.align(Alignment.TopCenter), pointPillClick)
            // The showBatteryIcon default calls BatteryIcon.shouldShow() at each call that omits
            // it, and the same flag reaches ImpactCards as shouldWrap.
            if (showBatteryIcon) {
                // Battery status on the left
                BottleStatusCard(
                    status = batteryLevel,
                    modifier = Modifier.align(Alignment.CenterStart).padding(end = 15.dp).size(44.dp),
                    onClick = onBatteryClick
                )
            }
        }

        // Impact cards on the right
        ImpactCards(
            progressCurrent = progressCurrent,
            progressMax = progressMax,
            co2Value = co2Value,
            shouldWrap = showBatteryIcon,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 13.dp).align(Alignment.CenterEnd),
            onDetailsClick = onDialogButtonClick,
            onRefillClick = scrollAndShowDialog,
            headerHeight = headerHeight.intValue
        )
    }
}
