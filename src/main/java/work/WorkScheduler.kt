package work

import androidx.work.WorkManager
import com.quavelio.HealthApplication

object WorkScheduler {
    /** Cancels [work] whether it is queued or running. */
    fun cancelWork(work: ScheduledWork) {
        WorkManager.getInstance(HealthApplication.context).cancelUniqueWork(work.workName)
    }
}
