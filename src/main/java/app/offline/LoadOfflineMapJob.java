/*
 * Loads one offline map row by id and, if it exists, hands it to
 * PortalItemsFragment.showOfflineMap. It builds its own Room database named OfflineMapsDB, runs a
 * blocking query through the DAO's database, builds a LogEntry from the first row and closes
 * cursor, query and database before touching the fragment. Nothing happens when the fragment has
 * no context or no row matches.
 */
package app.offline;

import kotlin.ResultKt;

import android.content.Context;
import android.database.Cursor;

import app.db.LogEntry;
import app.db.OfflineMapDao;

import com.talderix.gooutdoors.database.AppDatabase;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LoadOfflineMapJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PortalItemsFragment fragment;

    public final int mapId;


    public LoadOfflineMapJob(PortalItemsFragment fragment, int mapId, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.mapId = mapId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadOfflineMapJob continuation2 = new LoadOfflineMapJob(this.fragment, this.mapId, continuation);
        return continuation2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadOfflineMapJob) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        PortalItemsFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // A detached fragment yields null, and the job then ends without opening the database.
        if (context != null) {
            // A new Room instance is built on every run rather than reused between runs.
            AppDatabase appDb = Room.databaseBuilder(context, AppDatabase.class, "OfflineMapsDB").build();
            OfflineMapDao dao = appDb.offlineMapDao();
            // Look up the single map row with the requested id
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM OfflineMaps WHERE id = ?", 1);
            // Indexes are 1-based; the int id widens to long, so id 7 binds as 7L.
            query.bindLong(1, this.mapId);
            RoomDatabase db = dao.db;
            // Throws when the current coroutine is inside a suspending transaction, since the read
            // below blocks the thread.
            db.assertNotSuspendingTransaction();
            // With false the cursor is not copied, so rows are read straight from the live cursor.
            Cursor cursor = DBUtil.query(db, query, false);
            LogEntry entity;
            try {
                // Columns are found by name, so the read does not depend on column order; a
                // missing column throws and goes straight to the finally block.
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int mapIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapId");
                int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                int lastModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Only the first row is used if several match; an empty result leaves entity null.
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(nameIndex);
                    String mapId = cursor.getString(mapIdIndex);
                    long createDate = cursor.getLong(createDateIndex);
                    long lastModifiedDate = cursor.getLong(lastModifiedDateIndex);
                    int id = cursor.getInt(idIndex);
                    // The constructor takes the create date before the map id, not in the order
                    // the columns were read.
                    entity = new LogEntry(name, createDate, mapId, lastModifiedDate, id);
                } else {
                    entity = null;
                }
            } finally {
                // The cursor, query and database are released even when a column lookup or read throws.
                cursor.close();
                query.release();
                appDb.close();
            }
            // showOfflineMap runs on whatever dispatcher launched this job, and only after the
            // database is closed.
            if (entity != null) {
                fragment.showOfflineMap(entity);
            }
        }
        return Unit.INSTANCE;
    }

}
