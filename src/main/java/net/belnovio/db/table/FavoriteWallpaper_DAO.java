/*
 * Maps FavoriteWallpaper objects to rows of the favorites table through the singleton open helper.
 * save either inserts or updates by id, writing any new id back into the target object. The query
 * methods build or accept SQL and turn each cursor row into an object through instantiateObject.
 * instantiateObject keeps a static id-keyed cache whose entries are removed 15 seconds later by a
 * task posted to the helper's worker thread. save and saveByQuery clear the whole cache before
 * writing; the delete methods leave it as it is.
 */
package net.belnovio.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jeppeman.highlite.SQLiteDAO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.belnovio.db.FavoriteDatabase_OpenHelper;

public final class FavoriteWallpaper_DAO implements SQLiteDAO<FavoriteWallpaper> {
    /**
     * The object whose fields save and delete read; an insert writes the new row id back into it.
     */
    private final FavoriteWallpaper mTarget;
    /**
     * Shared by every DAO instance and touched from the caller's thread and the worker thread,
     * hence a concurrent map.
     */
    private static final ConcurrentMap<Long, FavoriteWallpaper> INSTANCE_CACHE = new ConcurrentHashMap<>();
    /**
     * Maps column names to field names one to one; instantiateObject skips any cursor column not
     * listed here, such as columns from a join.
     */
    private static final Map<String, String> COLUMN_FIELD_MAP = new HashMap<>();
    static {
        COLUMN_FIELD_MAP.put("id", "id");
        COLUMN_FIELD_MAP.put("urlFileName", "urlFileName");
        COLUMN_FIELD_MAP.put("fileName", "fileName");
        COLUMN_FIELD_MAP.put("categoryName", "categoryName");
    }

    public FavoriteWallpaper_DAO(final FavoriteWallpaper pTarget) {
        mTarget = pTarget;
    }

    /**
     * Leaves out id, so an insert lets AUTOINCREMENT assign it and an update never changes the
     * key.
     */
    private ContentValues getContentValuesFavoriteWallpaper() {
        final ContentValues CV = new ContentValues();
        CV.put("`urlFileName`", mTarget.urlFileName);
        CV.put("`fileName`", mTarget.fileName);
        CV.put("`categoryName`", mTarget.categoryName);

        return CV;
    }

    /**
     * Counts rows with the target's id. No match inserts a row, for example with id 0, since
     * AUTOINCREMENT ids start at 1. A match updates that row. It returns 1 for an insert or the
     * number of updated rows; insertOrThrow throws on failure instead of returning -1.
     */
    private int saveFavoriteWallpaper(final Context pContext) {
        long lastId = 0;
        final Cursor CURSOR = getReadableDatabase(pContext).rawQuery("SELECT COUNT(*) FROM favorites WHERE `id` = ?", new String[] {String.valueOf(mTarget.id)});
        int count = 0;
        if(CURSOR.moveToFirst()) {
            count = CURSOR.getInt(0);
            CURSOR.close();
        } else {
            CURSOR.close();
            // Save new FavoriteWallpaper
            lastId = getWritableDatabase(pContext).insertOrThrow("favorites", null, getContentValuesFavoriteWallpaper());
            mTarget.id = lastId;
            return 1;
        }

        if(count == 0) {
            // Save new FavoriteWallpaper
            lastId = getWritableDatabase(pContext).insertOrThrow("favorites", null, getContentValuesFavoriteWallpaper());
            mTarget.id = lastId;
            return 1;
        } else {
            // Update existing FavoriteWallpaper
            return getWritableDatabase(pContext).update("favorites", getContentValuesFavoriteWallpaper(), "`id` = ?", new String[] {String.valueOf(mTarget.id)});
        }
    }

    /**
     * Looks up the singleton on every call, so it picks up a new helper after deleteDatabase
     * clears the old one.
     */
    private SQLiteDatabase getReadableDatabase(final Context pContext) {
        return FavoriteDatabase_OpenHelper.getInstance(pContext).getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase(final Context pContext) {
        return FavoriteDatabase_OpenHelper.getInstance(pContext).getWritableDatabase();
    }

    /**
     * The cursor must be positioned on a row that includes an id column. A cache hit returns the
     * shared instance, so callers may get the same mutable object. On a miss, each column present
     * in COLUMN_FIELD_MAP is copied into a new object, in cursor column order.
     */
    public FavoriteWallpaper instantiateObject(final Cursor pCursor, final Context pContext, final boolean pEnforceForeignKeys, final boolean pEnforceJoin, final boolean pShouldUseCache) {
        // Handle eventtual caching
        final long ID = pCursor.getLong(pCursor.getColumnIndex("id"));
        if(pShouldUseCache) {
            // One get, so an expiry on the worker thread can't remove the entry between a check
            // and the read.
            final FavoriteWallpaper CACHED = INSTANCE_CACHE.get(ID);
            if(CACHED != null) {
                return CACHED;
            }
        }
        final FavoriteWallpaper item = new FavoriteWallpaper();
        // Select and populate primitive types
        for(int i = 0; i < pCursor.getColumnCount(); i++) {
            final String columnName = pCursor.getColumnName(i);
            if(COLUMN_FIELD_MAP.containsKey(columnName)) {
                final String val = COLUMN_FIELD_MAP.get(columnName);
                if(val.equals("id")) {
                    item.id = pCursor.getLong(i);
                    // Cached even when pShouldUseCache is false, so any read feeds the cache that
                    // later cached reads use.
                    INSTANCE_CACHE.put(item.id, item);
                    // After 15000 ms the worker thread drops this id from the cache, whether or
                    // not the entry was replaced in the meantime.
                    FavoriteDatabase_OpenHelper.getWorker().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            INSTANCE_CACHE.remove(item.id);
                        }
                    }, 15000);
                } else if(val.equals("urlFileName")) {
                    item.urlFileName = pCursor.getString(i);
                } else if(val.equals("fileName")) {
                    item.fileName = pCursor.getString(i);
                } else if(val.equals("categoryName")) {
                    item.categoryName = pCursor.getString(i);
                }
            }

        }

        return item;
    }

    @Override
    public int save(final Context pContext) {
        INSTANCE_CACHE.clear();
        saveFavoriteWallpaper(pContext);

        return 1;
    }

    @Override
    public int saveByQuery(final Context pContext, final Map<String, Object> pColumns, final String pQuery, final String[] pArgs) {
        INSTANCE_CACHE.clear();
        final ContentValues CONTENT_VALUES = new ContentValues();
        for(final Map.Entry<String, Object> COLUMN : pColumns.entrySet()) {
            final String KEY = COLUMN.getKey();
            final Object obj = COLUMN.getValue();
            if(obj == null) {
                continue;
            }

            if(obj instanceof Date) {
                // A Date is stored as epoch milliseconds.
                CONTENT_VALUES.put(KEY, ((Date)obj).getTime());
            } else if(obj instanceof Byte) {
                CONTENT_VALUES.put(KEY, (Byte)obj);
            } else if(obj instanceof Long) {
                CONTENT_VALUES.put(KEY, (Long)obj);
            } else if(obj instanceof Float) {
                CONTENT_VALUES.put(KEY, (Float)obj);
            } else if(obj instanceof Short) {
                CONTENT_VALUES.put(KEY, (Short)obj);
            } else if(obj instanceof byte[]) {
                CONTENT_VALUES.put(KEY, (byte[]) obj);
            } else if(obj instanceof Double) {
                CONTENT_VALUES.put(KEY, (Double)obj);
            } else if(obj instanceof String) {
                CONTENT_VALUES.put(KEY, (String)obj);
            } else if (obj instanceof Boolean) {
                CONTENT_VALUES.put(KEY, (Boolean)obj);
            } else if (obj instanceof Integer) {
                CONTENT_VALUES.put(KEY, (Integer)obj);
            } else {
                // Any other type is stored as a Java-serialized BLOB. A non-serializable value
                // fails with NotSerializableException, an IOException, which is rethrown
                // unchecked.
                try {
                    final ByteArrayOutputStream BAOS = new ByteArrayOutputStream();
                    final ObjectOutputStream OOS = new ObjectOutputStream(BAOS);
                    OOS.writeObject(obj);
                    CONTENT_VALUES.put(KEY, BAOS.toByteArray());
                } catch (IOException pE) {
                    throw new RuntimeException(pE);
                }
            }
        }

        return getWritableDatabase(pContext).update("favorites", CONTENT_VALUES, pQuery, pArgs);
    }

    @Override
    public int delete(final Context pContext) {
        return getWritableDatabase(pContext).delete("favorites", "`id` = ?", new String[] {
            String.valueOf(mTarget.id)
        });
    }

    @Override
    public int deleteByQuery(final Context pContext, final String pQuery, final String[] pArgs) {
        return getWritableDatabase(pContext).delete("favorites", pQuery, pArgs);
    }

    @Override
    public FavoriteWallpaper getSingle(final Context pContext, final String pQuery, final String[] pArgs, final boolean pEnforceForeignKeys, final boolean pEnforceJoin, final boolean pShouldUseCache) {
        final Cursor CURSOR = getReadableDatabase(pContext).rawQuery(pQuery, pArgs);
        if(!CURSOR.moveToFirst()) {
            CURSOR.close();
            return null;
        }
        final FavoriteWallpaper ITEM = instantiateObject(CURSOR, pContext, pEnforceForeignKeys, pEnforceJoin, pShouldUseCache);
        CURSOR.close();
        return ITEM;
    }

    @Override
    public FavoriteWallpaper getSingle(final Context pContext, final String pWhereClause, final String[] pWhereArgs, final String pGroupBy, final String pHaving, final String pOrderBy,
                                            final boolean pEnforceForeignKeys, final boolean pEnforceJoin, final boolean pShouldUseCache) {
        String query = "SELECT favorites.* FROM favorites ";
        if(pWhereClause != null) {
            // Clause texts are concatenated directly. Only values behind ? placeholders are bound
            // from pWhereArgs.
            query += " WHERE " + pWhereClause;
        }

        if(pGroupBy != null) {
            query += " GROUP BY " + pGroupBy;
        }

        if(pHaving != null) {
            query += " HAVING " + pHaving;
        }

        if(pOrderBy != null) {
            query += " ORDER BY " + pOrderBy;
        }

        query += " LIMIT 1 ";

        final Cursor CURSOR = getReadableDatabase(pContext).rawQuery(query, pWhereArgs);
        if(!CURSOR.moveToFirst()) {
            CURSOR.close();
            return null;
        }

        final FavoriteWallpaper ITEM = instantiateObject(CURSOR, pContext, pEnforceForeignKeys, pEnforceJoin, pShouldUseCache);
        CURSOR.close();
        return ITEM;
    }

    @Override
    public FavoriteWallpaper getSingle(final Context pContext, final Object pPrimaryKey, final boolean pEnforceForeignKeys, final boolean pEnforceJoin) {
        return getSingle(pContext, "`id` = ?", new String[] { String.valueOf(pPrimaryKey)}, null, null, null, pEnforceForeignKeys, pEnforceJoin, false);
    }

    @Override
    public List<FavoriteWallpaper> getList(final Context pContext, final String pQuery, final String[] pArgs, final boolean pEnforceForeignKeys, final boolean pEnforceJoin, final boolean pShouldUseCache) {
        final List<FavoriteWallpaper> items = new ArrayList<>();
        final Cursor CURSOR = getReadableDatabase(pContext).rawQuery(pQuery, pArgs);
        if(!CURSOR.moveToFirst()) {
            CURSOR.close();
            return items;
        }

        do {
            final FavoriteWallpaper item = instantiateObject(CURSOR, pContext, pEnforceForeignKeys, pEnforceJoin, pShouldUseCache);
            items.add(item);
        } while (CURSOR.moveToNext());

        CURSOR.close();

        return items;
    }

    @Override
    public List<FavoriteWallpaper> getList(final Context pContext, final String pWhereClause, final String[] pWhereArgs, final String pGroupBy, final String pHaving, final String pOrderBy,
                                                final String pLimit, final boolean pEnforceForeignKeys, final boolean pEnforceJoin, final boolean pShouldUseCache) {
        String query = "SELECT favorites.* FROM favorites ";
        if(pWhereClause != null) {
            query += " WHERE " + pWhereClause;
        }

        if(pGroupBy != null) {
            query += " GROUP BY " + pGroupBy;
        }

        if(pHaving != null) {
            query += " HAVING " + pHaving;
        }

        if(pOrderBy != null) {
            query += " ORDER BY " + pOrderBy;
        }

        if(pLimit != null) {
            query += " LIMIT " + pLimit;
        }

        final List<FavoriteWallpaper> items = new ArrayList<>();

        final Cursor CURSOR = getReadableDatabase(pContext).rawQuery(query, pWhereArgs);
        if(!CURSOR.moveToFirst()) {
            CURSOR.close();
            return items;
        }
        // Declared once outside the loop; each pass assigns a new object, which is added to the
        // list.
        FavoriteWallpaper item;
        do {
            item = instantiateObject(CURSOR, pContext, pEnforceForeignKeys, pEnforceJoin, pShouldUseCache);
            items.add(item);
        } while (CURSOR.moveToNext());

        CURSOR.close();

        return items;
    }
}
