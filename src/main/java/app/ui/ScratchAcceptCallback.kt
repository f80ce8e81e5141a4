package app.ui

import android.view.View
import app.chat2.CarouselAdapter
import app.dto.DashboardItem
import app.dto.ScratchAndPlayDto

/**
 * The accept (activate) tap of a scratch card. [action] tells what [target] and [payload] are;
 * action 1: the carousel and its scratch card, which shows progress on its buttons while the
 * carousel's listener handles the card.
 */
class ScratchAcceptCallback(
    private val target: Any,
    private val action: Int,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == 1) {
            val adapter = target as CarouselAdapter
            val card = payload as ScratchAndPlayDto
            card.showLoading = true
            val index = adapter.items.indexOfFirst { it is DashboardItem.ScratchAndPlay && it.data.id == card.id }
            if (index >= 0) adapter.notifyItemChanged(index)
            adapter.listener?.onActivateBooster(card.id)
        }
    }
}
