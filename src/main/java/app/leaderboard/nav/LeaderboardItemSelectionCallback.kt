/*
 * Receives the id and name of the leaderboard entry a user picked.
 */
package app.leaderboard.nav

interface LeaderboardItemSelectionCallback {
    fun onItemSelected(id: String, name: String)
}
