/*
 * Holds the prepared SQL for the check-list table and runs its one read. The constructor ties an
 * upsert adapter (binding url, name and id) and a reusable delete statement to the given database.
 * getAllRecordAddedTrialDb reads every row back into TrialData objects. The adapter and statement
 * are public, so callers run them directly.
 */
package database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO of the bird-trail check list (table TrialCheckListPojo) in its generated form: the
 * insert adapter and the shared delete-by-name statement are used directly by TrialSaveTask.
 */
public final class LicenseStore {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TrialData> insertAdapter;
    public final SharedSQLiteStatement sharedStatement;

    public LicenseStore(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TrialData>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a fresh key; a nonzero id
                // matches an existing row and OR REPLACE overwrites it. For example, a new
                // TrialData with id 0 gets a new row, while id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `TrialCheckListPojo` (`url`,`name`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrialData entity) {
                // Placeholder indexes are 1-based and follow the column order in the query: url 1,
                // name 2, id 3.
                statement.bindString(1, entity.getUrl());
                statement.bindString(2, entity.getName());
                statement.bindLong(3, entity.getId());
            }
        };
        this.sharedStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The caller binds the name at index 1 before running this, and every row with
                // that name is deleted, duplicates included.
                return "DELETE FROM TrialCheckListPojo WHERE name = ?";
            }
        };
    }

    public List<TrialData> getAllRecordAddedTrialDb() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TrialCheckListPojo", 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Columns are found by name, so the table's column order does not matter; a missing
            // column throws here.
            final int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final List<TrialData> result = new ArrayList<TrialData>(cursor.getCount());
            while (cursor.moveToNext()) {
                final TrialData item = new TrialData(cursor.getString(urlIndex), cursor.getString(nameIndex));
                // The id is not a constructor parameter, so it is set after construction from the
                // stored row.
                item.setId(cursor.getInt(idIndex));
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed and the query released back to Room's pool even when reading
            // throws; an empty table yields an empty list.
            cursor.close();
            statement.release();
        }
    }
}
