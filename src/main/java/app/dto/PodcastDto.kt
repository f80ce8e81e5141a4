/*
 * Describes one podcast with its stream URL, category and value, plus mutable claimed, playing and
 * seconds-watched state.
 */
package app.dto

data class PodcastDto(
    val podcastId: String,
    val title: String,
    val description: String?,
    val shortDescription: String?,
    val bannerImage: String?,
    val category: Int,
    val value: Int,
    val podcastUrl: String,
    val duration: String,
    var isClaimed: Boolean,
    var isPlaying: Boolean,
    var durationInSeconds: Double,
    var watchedSeconds: Double

)
