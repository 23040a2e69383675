package app.offline;

import T5.l0_2;

import android.content.Context;
import android.database.Cursor;

import app.db.LogEntry;
import app.db.OfflineMapDao;

import com.talderix.gooutdoors.database.AppDatabase;

import e9.B_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Loads one offline map row by id and, if it exists, asks the fragment to show it.
 */
public final class LoadOfflineMapJob extends E7.j_2 implements Function2 {

    public final PortalItemsFragment fragment;

    public final int mapId;


    public LoadOfflineMapJob(PortalItemsFragment fragment, int mapId, C7.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.mapId = mapId;
    }

    @Override
    public final C7.d_2 create(Object obj, C7.d_2 continuation) {
        LoadOfflineMapJob continuation2 = new LoadOfflineMapJob(this.fragment, this.mapId, continuation);
        return continuation2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadOfflineMapJob) this.create((B_2) coroutineScope, (C7.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        D7.a_2 suspended = D7.a_2.COROUTINE_SUSPENDED;
        l0_2.x0($result);
        PortalItemsFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // Without a context the lookup is skipped and nothing is shown.
        if (context != null) {
            OfflineMapDao dao = P2.h_2.j(context, AppDatabase.class, "OfflineMapsDB").b().offlineMapDao();
            // Look up the single map row with the requested id
            y0.q_2 query = y0.q_2.b(1, "SELECT * FROM OfflineMaps WHERE id = ?");
            // Binds mapId to the first placeholder. Bind indices are 1-based.
            query.H(1, this.mapId);
            y0.p_2 db = dao.db;
            db.b();
            Cursor cursor = G4.d_2.V(db, query, false);
            LogEntry entity;
            try {
                // Columns are resolved by name, so the reads below don't depend on the table's
                // column order.
                int nameIndex = D5.b_2.p(cursor, "name");
                int mapIdIndex = D5.b_2.p(cursor, "mapId");
                int createDateIndex = D5.b_2.p(cursor, "createDate");
                int lastModifiedDateIndex = D5.b_2.p(cursor, "lastModifiedDate");
                int idIndex = D5.b_2.p(cursor, "id");
                // Only the first row is read. When there is no row, entity stays null and no map
                // is shown.
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(nameIndex);
                    String mapId = cursor.getString(mapIdIndex);
                    long createDate = cursor.getLong(createDateIndex);
                    long lastModifiedDate = cursor.getLong(lastModifiedDateIndex);
                    int id = cursor.getInt(idIndex);
                    // The constructor order is name, createDate, mapId, lastModifiedDate, id,
                    // which differs from the read order above.
                    entity = new LogEntry(name, createDate, mapId, lastModifiedDate, id);
                } else {
                    entity = null;
                }
            } finally {
                // The cursor and query are released even when a column lookup or read throws.
                cursor.close();
                query.g();
            }
            if (entity != null) {
                fragment.showOfflineMap(entity);
            }
        }
        return Unit.INSTANCE;
    }

}
