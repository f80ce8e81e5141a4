/*
 * After a successful image load, scales the share image by one factor on both axes so the drawable
 * covers the view, anchored at the top-left.
 */
package app.activities.list

import coil.request.ImageRequest
import coil.request.SuccessResult

class ImageMatrixFitter(
    private val binding: ActivityListAdapter.PodcastViewHolder
) : Function2<ImageRequest, SuccessResult, Unit> {

    override fun invoke(request: ImageRequest, result: SuccessResult) {
        val matrix = binding.binding.shareImage.imageMatrix
        val drawable = result.drawable
        val width = drawable.intrinsicWidth * binding.binding.shareImage.height
        val i = drawable.intrinsicHeight
        // The cross-multiplied test compares aspect ratios without dividing. Example: a 200x100
        // drawable in a 100x100 view gives 200*100 > 100*100, so the scale is 100/100 = 1 by
        // height, and the width overflows.
        val scale = if (width > binding.binding.shareImage.width * i) {
            binding.binding.shareImage.height.toFloat() / drawable.intrinsicHeight
        } else {
            binding.binding.shareImage.width.toFloat() / drawable.intrinsicWidth
        }

        matrix.setScale(scale, scale)
        matrix.postTranslate(0.0f, 0.0f)
        binding.binding.shareImage.imageMatrix = matrix
    }
}
