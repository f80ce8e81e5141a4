/*
 * Shows a celebration dialog for each reward announcement the activities screen receives. A credit
 * announcement opens CelebrationScreen with the amount stored under the argument key
 * credits_earned. A points announcement opens QuizCelebrationFragment built from the amount. Both
 * dialogs are attached to the fragment's child fragment manager. Any other announcement id, or a
 * null value, does nothing.
 */
package galteren

import android.os.Bundle
import androidx.lifecycle.Observer
import app.celebration.CelebrationScreen
import app.celebration.QuizCelebrationFragment
import com.quavelio.data.models.api.Announcement
import com.quavelio.internal.enums.AnnouncementEnum
import com.quavelio.ui.sustainabilityActivities.view.ActivitiesFragment

class AnnouncementObserver (val fragment: ActivitiesFragment) : Observer<Announcement?> {
    override fun onChanged(announcement: Announcement?) {
        announcement?.let {
            when (it.id) {
                AnnouncementEnum.ActivityCreditsReceived.value -> {
                    val creditsEarned = it.value.toInt()
                    val bundle = Bundle()
                    bundle.putInt("credits_earned", creditsEarned)
                    val celebration = CelebrationScreen()
                    celebration.arguments = bundle
                    // Each kind of dialog gets its own tag, so the two can be found separately in
                    // the child fragment manager.
                    celebration
                        .show(
                            fragment.childFragmentManager,
                            "activity_credits_celebration"
                        )
                }

                AnnouncementEnum.ActivityPointsReceived.value -> {
                    QuizCelebrationFragment.newInstance(it.value.toInt())
                        .show(
                            fragment.childFragmentManager,
                            "activity_points_celebration"
                        )
                }
            }
        }
    }
}
