package listing

import androidx.recyclerview.widget.RecyclerView
import app.activities.list.ActivityListAdapter
import app.dto.EventDto
import app.dto.PodcastDto
import com.quavelio.databinding.ActivityItemLayoutBinding
import sustainability.QrCodeType

/**
 * What the activities list asks of its screen: event actions (join, check in, QR codes, admitting,
 * likes, sharing, the description sheet) and podcast playback. The default methods translate the
 * list's row events into these actions.
 */
interface ActivitiesListener {
    /** Claims the points of a finished podcast. */
    fun onPodcastSelected(podcastId: String)
    fun onCheckIn(event: EventDto)
    fun seekPodcast(podcast: PodcastDto, seconds: Long)
    /** Plays the podcast, or pauses or resumes it when it is already the current one. */
    fun playPodcast(podcast: PodcastDto)
    /** Resumes playback. */
    fun pausePodcast()
    fun showDescription(binding: ActivityItemLayoutBinding, title: String?, description: String?)
    fun shareEvent(event: EventDto)
    fun joinEvent(eventId: String)
    fun scanQrCode(event: EventDto)
    fun showQrCode(event: EventDto)
    fun admitPeople(event: EventDto)
    fun updateEventStatus(eventId: String, isActive: Boolean)
    /** Pauses playback. */
    fun togglePlayback()

    /**
     * The play button or, with claim true, the claim button of a podcast row. Playing selects the
     * row, so only its seek bar can be dragged.
     */
    fun onPodcastAction(adapter: ActivityListAdapter, holder: RecyclerView.ViewHolder, podcast: PodcastDto, claim: Boolean = false) {
        if (claim) {
            onPodcastSelected(podcast.podcastId)
        } else {
            adapter.selectedPosition = holder.bindingAdapterPosition
            playPodcast(podcast)
        }
    }

    /** The info button of an event card: shows text, or fallback when text is null. */
    fun onItemViewClick(binding: ActivityItemLayoutBinding, text: String?, fallback: String?) =
        showDescription(binding, text, fallback)

    /** The scan button of an event admitted by scanning the event's QR code. */
    fun onItemAction(event: EventDto) = scanQrCode(event)

    /**
     * The action button of a registered event: admins admit people; everyone else checks in the
     * way the event admits: showing their own QR code, scanning the event's, or by location.
     */
    fun onEventActionSelected(event: EventDto) = when {
        event.admin -> admitPeople(event)
        event.admissionMethod == QrCodeType.UserQrCode.value -> showQrCode(event)
        event.admissionMethod == QrCodeType.EventQrCode.value -> scanQrCode(event)
        else -> onCheckIn(event)
    }

    /** A drag of the selected podcast's seek bar, in seconds. */
    fun onSeekProgress(podcast: PodcastDto, seconds: Int) = seekPodcast(podcast, seconds.toLong())

    /** Playback pauses while the seek bar is dragged ... */
    fun onSeekStart() = togglePlayback()

    /** ... and resumes when it is let go. */
    fun onSeekStop() = pausePodcast()

    fun onLikeChanged(eventId: String, liked: Boolean) = updateEventStatus(eventId, liked)
}
