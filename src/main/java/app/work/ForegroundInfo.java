/*
 * Value object holding a notification id, a foreground service type and the notification itself.
 * Equality, hashing and the string form are all based on those three fields.
 */
package app.work;

import android.app.Notification;

public final class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    /**
     * The arguments come in a different order from the fields: id, then service type, then
     * notification. The notification must be non-null, because equals and hashCode call methods on
     * it.
     */
    public ForegroundInfo(int i, int i2, Notification notification) {
        this.notificationId = i;
        this.notification = notification;
        this.foregroundServiceType = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            // Compares exact classes, so only another ForegroundInfo can be equal.
            if (ForegroundInfo.class == cls) {
                ForegroundInfo foregroundInfo = (ForegroundInfo) obj;
                if (this.notificationId != foregroundInfo.notificationId) {
                    return false;
                }
                if (this.foregroundServiceType != foregroundInfo.foregroundServiceType) {
                    return false;
                }
                return this.notification.equals(foregroundInfo.notification);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier: id 1, type 2 and a notification hash of 5 give
        // (1*31+2)*31+5 = 1028.
        return (((this.notificationId * 31) + this.foregroundServiceType) * 31) + this.notification.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ForegroundInfo{mNotificationId=");
        sb.append(this.notificationId);
        sb.append(", mForegroundServiceType=");
        sb.append(this.foregroundServiceType);
        sb.append(", mNotification=");
        sb.append(this.notification);
        sb.append("}");
        return sb.toString();
    }
}
