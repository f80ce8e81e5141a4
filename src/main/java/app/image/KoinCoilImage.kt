package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.AsyncImage
import coil.request.ImageRequest

/** Loads [request] with the app's image loader and draws it, decorative (no content description). */
@Composable
fun KoinCoilImage(request: ImageRequest, modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    AsyncImage(model = request, contentDescription = null, modifier = modifier, colorFilter = colorFilter)
}
