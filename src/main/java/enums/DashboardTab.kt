package enums

/**
 * Dashboard section a notification can open, by the value of its "dashboardType" extra. The first
 * entry is the default.
 */
enum class DashboardTab(val value: String) {
    KPIS("kpis"),
    CHALLENGES("challenges"),
    ACTIVITIES("activities")
}
