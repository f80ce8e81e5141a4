/*
 * Lets Room write a PodcastEntity as one row of the Podcast table, replacing any row it conflicts
 * with. createQuery names thirteen columns, and bind fills the matching thirteen placeholders from
 * the entity's getters. The two must keep the same column order, because placeholders are matched
 * by 1-based position, not by name.
 */
package app.data;

import com.quavelio.data.room.entities.PodcastEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PodcastInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Podcast` (`id`,`title`,`description`,`shortDescription`,`bannerImage`,`category`,`value`,`podcastUrl`,`duration`,`isClaimed`,`isPlaying`,`durationInSeconds`,`watchedSeconds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Room passes entities untyped, so anything other than a PodcastEntity fails here with
        // ClassCastException.
        PodcastEntity podcastEntity = (PodcastEntity) entity;
        String str = podcastEntity.getId();
        // Each nullable string column is bound as SQL NULL when absent; bindString is reached only
        // with a value.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String title = podcastEntity.getTitle();
        if (title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, title);
        }
        String description = podcastEntity.getDescription();
        if (description == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, description);
        }
        String shortDescription = podcastEntity.getShortDescription();
        if (shortDescription == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, shortDescription);
        }
        String bannerImage = podcastEntity.getBannerImage();
        if (bannerImage == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, bannerImage);
        }
        // category and value are bound as integers with no null branch, unlike the string columns.
        statement.bindLong(6, podcastEntity.getCategory());
        statement.bindLong(7, podcastEntity.getValue());
        String podcastUrl = podcastEntity.getPodcastUrl();
        if (podcastUrl == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, podcastUrl);
        }
        String duration = podcastEntity.getDuration();
        if (duration == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, duration);
        }
        // SQLite has no boolean type, so the flags are stored as 1 or 0; a claimed podcast that is
        // not playing binds 1 at position ten and 0 at position eleven.
        statement.bindLong(10, podcastEntity.isClaimed() ? 1 : 0);
        statement.bindLong(11, podcastEntity.isPlaying() ? 1 : 0);
        // Both seconds columns are bound as doubles, so fractional playback positions are kept.
        statement.bindDouble(12, podcastEntity.getDurationInSeconds());
        statement.bindDouble(13, podcastEntity.getWatchedSeconds());
    }

    public PodcastInsertionAdapter(RoomDatabase database, int i) {
        super(database);
    }
}
