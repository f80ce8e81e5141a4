package app.activities.list

import android.view.View
import app.dto.EventDto
import com.quavelio.ui.components.ActivityIndicatorButton

/** Register button of an event card the user has not registered to yet. */
class RegisterClickListener(
    private val button: ActivityIndicatorButton,
    private val owner: ActivityListAdapter,
    private val item: EventDto
) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.listener.joinEvent(item.id)
    }
}
