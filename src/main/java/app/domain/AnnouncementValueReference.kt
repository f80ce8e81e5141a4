/*
 * Exposes each AnnouncementEnum's value through index syntax, as AnnouncementValueReference[item].
 */
package app.domain

import com.quavelio.internal.enums.AnnouncementEnum

object AnnouncementValueReference {
  operator fun get(item: AnnouncementEnum): Int {
    return item.value
  }
}
