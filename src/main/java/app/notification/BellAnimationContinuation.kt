package app.notification

import com.quavelio.ui.onboarding.notifications.view.NotificationScreenFragment
import kotlinx.coroutines.delay

suspend fun NotificationScreenFragment.animateBell() {
    // Total wait is about 500 + 2 × 410 = 1320 ms before the final reset starts.
    delay(500) // Wait a bit before triggering the animation

    val repetitions = 2 // How many times the bell shakes
    val duration = 200L // Animation duration for each direction

    for (i in 0 until repetitions) {
        // Swing to the left
        binding.bell.animate()
            .rotation(-30f)
            .setDuration(duration)
            .start()

        // 5 ms past the duration so the next animate() call does not cut this swing short.
        delay(duration + 5) // Wait for the current animation to complete

        // Swing to the right
        binding.bell.animate()
            .rotation(30f)
            .setDuration(duration)
            .start()

        delay(duration + 5) // Wait for the current animation to complete
    }

    // End with the bell back in its original position
    binding.bell.animate()
        .rotation(0f)
        .setDuration(duration)
        .start()

}
