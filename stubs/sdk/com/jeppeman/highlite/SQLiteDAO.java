// Stand-in for HighLite (no registry here serves it): the DAO interface the generated FavoriteWallpaper_DAO implements.
package com.jeppeman.highlite;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Declares the save, delete and lookup calls for one record type T, each taking a Context, with no
 * bodies.
 */
public interface SQLiteDAO<T> {
    int save(Context context);

    int saveByQuery(Context context, Map<String, Object> columns, String query, String[] args);

    int delete(Context context);

    int deleteByQuery(Context context, String query, String[] args);

    T getSingle(Context context, String query, String[] args, boolean enforceForeignKeys, boolean enforceJoin,
            boolean shouldUseCache);

    T getSingle(Context context, String whereClause, String[] whereArgs, String groupBy, String having, String orderBy,
            boolean enforceForeignKeys, boolean enforceJoin, boolean shouldUseCache);

    T getSingle(Context context, Object primaryKey, boolean enforceForeignKeys, boolean enforceJoin);

    List<T> getList(Context context, String query, String[] args, boolean enforceForeignKeys, boolean enforceJoin,
            boolean shouldUseCache);

    List<T> getList(Context context, String whereClause, String[] whereArgs, String groupBy, String having,
            String orderBy, String limit, boolean enforceForeignKeys, boolean enforceJoin, boolean shouldUseCache);
}
