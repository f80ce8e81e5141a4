package work

/** Unique background work of the app, by its WorkManager name. */
enum class ScheduledWork(val workName: String) {
    TrackerSync("tracker_sync")
}
