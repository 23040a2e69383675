/*
 * Reads and writes OfflineMaps rows as LogEntry objects through Room's statement adapters. The
 * constructor builds one insert adapter and one delete adapter, each pairing an SQL statement with
 * a bind step that copies entity fields into its placeholders. insert and delete run those inside
 * a transaction, and getAll maps every row back to a LogEntry by column name. All three are
 * blocking calls that first assert they are not inside a suspending transaction.
 */
package app.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO of the downloaded offline maps (table OfflineMaps) in its generated form; LoadOfflineMapJob
 * runs its own query on {@link #db}.
 */
public final class OfflineMapDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<LogEntry> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<LogEntry> deleteAdapter;

    public OfflineMapDao(@NonNull final RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter<LogEntry>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE overwrites a row with the same id. nullif turns an id of 0 into NULL,
                // so SQLite assigns the next rowid: a new entry with the default id 0 gets a fresh
                // id, while id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `OfflineMaps` (`name`,`createDate`,`mapId`,`lastModifiedDate`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LogEntry entity) {
                // Placeholder indices 1 to 5 must follow the column order written in the query
                // above.
                statement.bindString(1, entity.name);
                statement.bindLong(2, entity.createDate);
                statement.bindString(3, entity.mapId);
                statement.bindLong(4, entity.lastModifiedDate);
                statement.bindLong(5, entity.id);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LogEntry>(db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Only the id is matched; the entity's other fields are ignored.
                return "DELETE FROM `OfflineMaps` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LogEntry entity) {
                statement.bindLong(1, entity.id);
            }
        };
    }

    public void insert(final LogEntry entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(entity);
            // Marking success before endTransaction commits the write; if the adapter throws,
            // endTransaction in finally rolls it back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(final LogEntry entity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            deleteAdapter.handle(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<LogEntry> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM OfflineMaps", 0);
        db.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied, so it must be closed in the finally block below.
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            // Indices are looked up by name, so the SELECT * column order does not matter; a
            // missing column throws.
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            final int mapIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapId");
            final int lastModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final List<LogEntry> result = new ArrayList<LogEntry>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the LogEntry constructor order: name, createDate, mapId,
                // lastModifiedDate, id.
                result.add(new LogEntry(cursor.getString(nameIndex), cursor.getLong(createDateIndex),
                        cursor.getString(mapIdIndex), cursor.getLong(lastModifiedDateIndex), cursor.getInt(idIndex)));
            }
            return result;
        } finally {
            cursor.close();
            // The query object goes back to Room's pool only after the cursor is closed, even when
            // reading a row throws.
            statement.release();
        }
    }
}
