/*
 * Maps an Announcement to the name of the AnnouncementEnum constant whose value equals the
 * announcement's id. Any id that matches no constant yields the name of the first declared
 * constant.
 */
package app.domain

import com.quavelio.data.models.api.Announcement
import com.quavelio.internal.enums.AnnouncementEnum

object AnnouncementNameLookup : Function1<Announcement, String> {
  override fun invoke(announcement: Announcement): String {
    val integer = announcement.id
    // Constants are checked in declaration order, and the first match wins.
    return (AnnouncementEnum.values().firstOrNull { AnnouncementValueReference[it] == integer }
      ?: run {
        AnnouncementEnum.values().first()
      }).name
  }

  /** This lookup, as callers holding the shared instance name it. */
  val instance: (Announcement) -> String get() = this
}
