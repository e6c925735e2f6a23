/*
 * Checks FavoriteDatabase_OpenHelper and FavoriteWallpaper_DAO against the "favorites" table,
 * reading results back through raw SQL and DatabaseUtils rather than only through the DAO. The
 * helper is a singleton, so db() always reaches the same open database. dao() wraps an empty
 * entity for calls whose result comes only from the clause or query passed in. save() inserts a
 * row and returns the entity, whose id the DAO fills in.
 */
package net.belnovio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belnovio.db.table.FavoriteWallpaper;
import net.belnovio.db.table.FavoriteWallpaper_DAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteDatabaseTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The helper is a process-wide singleton: start each test on a fresh file.
        FavoriteDatabase_OpenHelper.getInstance(ctx).deleteDatabase(ctx);
    }

    private FavoriteWallpaper save(String fileName, String categoryName) {
        FavoriteWallpaper favorite = new FavoriteWallpaper();
        favorite.urlFileName = "http://host/" + fileName;
        favorite.fileName = fileName;
        favorite.categoryName = categoryName;
        new FavoriteWallpaper_DAO(favorite).save(ctx);
        return favorite;
    }

    private SQLiteDatabase db() {
        return FavoriteDatabase_OpenHelper.getInstance(ctx).getWritableDatabase();
    }

    private FavoriteWallpaper_DAO dao() {
        return new FavoriteWallpaper_DAO(new FavoriteWallpaper());
    }

    @Test
    public void firstOpenCreatesTheTableAndSaveInsertsThenUpdates() {
        // The first getWritableDatabase after setUp's delete creates the schema, so exactly one
        // sqlite_master entry is named favorites.
        assertEquals(1, DatabaseUtils.longForQuery(db(), "SELECT COUNT(*) FROM sqlite_master WHERE name = 'favorites'", null));
        FavoriteWallpaper favorite = save("a.png", "Autumn");
        assertTrue(favorite.id > 0);
        favorite.fileName = "b.png";
        // Saving an entity that already has an id must update its row. The row count staying 1 and
        // the new fileName prove it.
        new FavoriteWallpaper_DAO(favorite).save(ctx);
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "favorites"));
        assertEquals("b.png", DatabaseUtils.stringForQuery(db(), "SELECT fileName FROM favorites WHERE id = " + favorite.id, null));
    }

    @Test
    public void getSingleAndGetListByKeyClausesAndRawQuery() {
        FavoriteWallpaper first = save("a.png", "Autumn");
        save("b.png", "Autumn");
        FavoriteWallpaper last = save("c.png", "Rain");

        assertEquals("a.png", dao().getSingle(ctx, first.id, false, false).fileName);
        // Two Autumn rows match. Ordering by "id DESC" makes the later insert, b.png, the single
        // row returned.
        assertEquals("b.png", dao().getSingle(ctx, "categoryName = ?", new String[]{"Autumn"}, null, null, "id DESC", false, false, false).fileName);
        // This overload takes a full SELECT with bound arguments instead of a WHERE clause.
        FavoriteWallpaper raw = dao().getSingle(ctx, "SELECT * FROM favorites WHERE fileName = ?", new String[]{"c.png"}, false, false, false);
        assertEquals(last.id, raw.id);
        assertEquals("Rain", raw.categoryName);
        assertEquals("http://host/c.png", raw.urlFileName);

        // The limit is passed as the string "2". With descending ids it keeps c.png then b.png.
        List<FavoriteWallpaper> list = dao().getList(ctx, null, null, null, null, "id DESC", "2", false, false, false);
        assertEquals("c.png b.png", list.get(0).fileName + " " + list.get(1).fileName);
        assertEquals(2, dao().getList(ctx, "SELECT * FROM favorites WHERE categoryName = ?", new String[]{"Autumn"}, false, false, false).size());

        // A missing row gives null from getSingle and an empty list, not null, from getList.
        assertNull(dao().getSingle(ctx, 999L, false, false));
        assertNull(dao().getSingle(ctx, "SELECT * FROM favorites WHERE id = 999", null, false, false, false));
        assertTrue(dao().getList(ctx, "categoryName = ?", new String[]{"None"}, null, null, null, null, false, false, false).isEmpty());
        assertTrue(dao().getList(ctx, "SELECT * FROM favorites WHERE id = 999", null, false, false, false).isEmpty());
    }

    @Test
    public void deleteDeleteByQueryAndSaveByQuery() {
        FavoriteWallpaper first = save("a.png", "Autumn");
        save("b.png", "Rain");
        save("c.png", "Rain");

        Map<String, Object> columns = new HashMap<>();
        // Mixed value types: a Date is expected back as its milliseconds, "1000". The integer 7 is
        // matched below by the string "7". A null value leaves the column untouched.
        columns.put("fileName", new Date(1000));
        columns.put("categoryName", 7);
        columns.put("urlFileName", null);
        // saveByQuery returns the number of rows updated, here both Rain rows.
        assertEquals(2, dao().saveByQuery(ctx, columns, "categoryName = ?", new String[]{"Rain"}));
        FavoriteWallpaper updated = dao().getSingle(ctx, "categoryName = ?", new String[]{"7"}, null, null, null, false, false, false);
        assertEquals("1000", updated.fileName);
        assertEquals("a null value is skipped", "http://host/b.png", updated.urlFileName);
        columns.clear();
        columns.put("fileName", new ArrayList<>(List.of("x")));
        dao().saveByQuery(ctx, columns, "id = ?", new String[]{String.valueOf(first.id)});
        // SQLite's typeof() shows how the list was stored, which the DAO's readers would not
        // reveal.
        Cursor cursor = db().rawQuery("SELECT typeof(fileName) FROM favorites WHERE id = " + first.id, null);
        cursor.moveToFirst();
        assertEquals("other values are stored serialized", "blob", cursor.getString(0));
        cursor.close();

        // delete() removes the entity's own row by id. deleteByQuery then removes the two rows now
        // categorised "7", leaving none.
        assertEquals(1, new FavoriteWallpaper_DAO(first).delete(ctx));
        assertEquals(2, dao().deleteByQuery(ctx, "categoryName = ?", new String[]{"7"}));
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "favorites"));
    }

    @Test
    public void upgradeAddsAMissingColumnAndKeepsRowsAndDeleteDatabaseStartsAnew() {
        SQLiteDatabase db = db();
        // Rebuilds the table without categoryName to mimic an older schema with one existing row.
        // onUpgrade must add the column and keep that row, whose categoryName is then NULL.
        db.execSQL("DROP TABLE favorites");
        db.execSQL("CREATE TABLE favorites (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `urlFileName` TEXT, `fileName` TEXT)");
        db.execSQL("INSERT INTO favorites (urlFileName, fileName) VALUES ('u', 'old.png')");
        FavoriteDatabase_OpenHelper helper = FavoriteDatabase_OpenHelper.getInstance(ctx);
        helper.onUpgrade(db, 1, 2);
        save("new.png", "Rain");
        assertEquals("old.png", dao().getSingle(ctx, "categoryName IS NULL", null, null, null, null, false, false, false).fileName);
        assertEquals(2, DatabaseUtils.queryNumEntries(db(), "favorites"));

        // deleteDatabase removes the "favoriteDatabase" file and drops the singleton. getInstance
        // then returns a new helper, which recreates an empty table.
        helper.deleteDatabase(ctx);
        assertFalse(ctx.getDatabasePath("favoriteDatabase").exists());
        assertNotSame(helper, FavoriteDatabase_OpenHelper.getInstance(ctx));
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "favorites"));
    }
}
