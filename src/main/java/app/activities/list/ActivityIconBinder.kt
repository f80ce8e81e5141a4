/*
 * Callback run with a finished image request and its success result; it makes the event row's
 * activity icon view visible.
 */
package app.activities.list

import app.util.ViewUtils
import coil.request.ImageRequest
import coil.request.SuccessResult

class ActivityIconBinder(
    private val binding: ActivityListAdapter.EventViewHolder
) : Function2<ImageRequest, SuccessResult, Unit> {

    override fun invoke(request: ImageRequest, result: SuccessResult) {
        ViewUtils.show(binding.binding.ivActivityIcon)
    }
}
