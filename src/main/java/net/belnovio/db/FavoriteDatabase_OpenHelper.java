/*
 * Opens one shared SQLite database holding a single favorites table and keeps that table in step
 * with the columns the code declares. getInstance hands out one helper built on the application
 * context; onCreate makes the table, and onUpgrade, whatever the version numbers, rebuilds an
 * existing table: it edits the stored CREATE statement, copies the rows into a backup table and
 * renames it. A worker thread started at class load backs a shared Handler, which the DAO uses to
 * expire cached objects. deleteDatabase closes the helper, removes the file and clears the
 * singleton.
 */
package net.belnovio.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;

import com.jeppeman.highlite.HighLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FavoriteDatabase_OpenHelper extends SQLiteOpenHelper implements HighLiteOpenHelper {
    private static final String DATABASE_NAME = "favoriteDatabase";
    /**
     * Raising this above the version stored in the file makes the next open call onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private static FavoriteDatabase_OpenHelper sInstance;
    private static final int COL_NAME_INDEX = 1; // The index of the 'name' column
    /**
     * Bound to the Looper of a thread started once in the static block below; the class never
     * quits that thread, so posted tasks run off the caller's thread for the life of the process.
     */
    static final Handler sHandler;
    static {
        final HandlerThread highLiteWorkerThread = new HandlerThread("highlite-worker");
        highLiteWorkerThread.start();
        sHandler = new Handler(highLiteWorkerThread.getLooper());
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private FavoriteDatabase_OpenHelper(final Context pContext) {
        super(pContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized, so concurrent first calls still build one helper. It keeps the application
     * context, so the singleton does not hold on to a short-lived caller context.
     */
    public static synchronized FavoriteDatabase_OpenHelper getInstance(final Context pContext) {
        if(sInstance == null) {
            sInstance = new FavoriteDatabase_OpenHelper(pContext.getApplicationContext());
        }

        return sInstance;
    }

    @Override
    public void onOpen(final SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onCreate(final SQLiteDatabase pDB) {

        // This DDL is repeated in the fallback branch of onUpgradeFavoriteWallpaper, and both must
        // match the column map built there.
        pDB.execSQL(
                "\n    CREATE TABLE IF NOT EXISTS favorites (\n      `id` INTEGER PRIMARY KEY AUTOINCREMENT,\n      `urlFileName` TEXT,\n      `fileName` TEXT,\n      `categoryName` TEXT\n    );"
        );        }

    @Override
    public void onUpgrade(final SQLiteDatabase pDB, final int pOldVersion, final int pNewVersion) {
        // Version numbers are ignored: every upgrade runs the same reconciliation against the
        // declared columns.
        onUpgradeFavoriteWallpaper(pDB);
    }

    @Override
    public void deleteDatabase(final Context pContext) {
        // Closes this helper's connection before its file goes.
        close();
        pContext.deleteDatabase(DATABASE_NAME);
        // Cleared, so the next getInstance builds a new helper and reopens a new file.
        sInstance = null;
    }

    public static Handler getWorker() {
        return sHandler;
    }

    /**
     * Reconciles the table with the declared columns. Missing columns are added with ALTER TABLE,
     * the stored CREATE text is rewritten to the declared definitions, rows are copied into
     * favorites_backup, and the backup replaces the original. If the table is absent it is simply
     * created.
     */
    private void onUpgradeFavoriteWallpaper(final SQLiteDatabase pDB) {
        Cursor cursor = null;
        Boolean createTable = false;
        String existingSql = "";
        List<String> unique = new ArrayList<>();

        // Reads the table's stored CREATE text; any rows are concatenated. Despite its name,
        // createTable becomes true when the table already exists, which selects the rebuild path.
        cursor = pDB.rawQuery("SELECT `sql` FROM sqlite_master WHERE `type` = ? AND `name` = ?;", new String[]{"table", "favorites"});

        if(cursor.moveToFirst()) {
            do {
                existingSql += cursor.getString(0);
            } while (cursor.moveToNext());
            createTable = true;
        }


        cursor.close();
        if(createTable) {
            // LinkedHashMap keeps declaration order, which sets the column order in both the
            // rebuilt table and the copy list. The second array element is a foreign-key clause,
            // empty for all four columns.
            final Map<String, String[]> columnNames = new LinkedHashMap<>();
            columnNames.put("id", new String[] {"`id` INTEGER PRIMARY KEY AUTOINCREMENT", ""});
            columnNames.put("urlFileName", new String[] {"`urlFileName` TEXT", ""});
            columnNames.put("fileName", new String[] {"`fileName` TEXT", ""});
            columnNames.put("categoryName", new String[] {"`categoryName` TEXT", ""});


            boolean upgrade = false;

            // Lists the table's current column names so declared columns can be split into present
            // and missing.
            cursor = pDB.rawQuery("PRAGMA table_info(favorites)", null);
            final List<String> columnData = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    columnData.add(cursor.getString(COL_NAME_INDEX));
                } while (cursor.moveToNext());
            }

            cursor.close();

            //Strip out any foreign keys
            existingSql = existingSql.substring(0, existingSql.length() -1) + ", ";

            // existingSql now ends in ", ", so every column definition ends with a comma.
            // Splitting at FOREIGN KEY separates column definitions (piece 0) from constraint
            // clauses.
            final StringBuilder existingColumns = new StringBuilder();
            String columnsPart = existingSql.split("FOREIGN KEY")[0];
            String foreignKeysPart = "";

            final String[] foreignKeysParts = existingSql.split("FOREIGN KEY");

            // split drops the delimiter, so each later piece gets "FOREIGN KEY" put back in front.
            for(int i = 1, length = foreignKeysParts.length; i < length; i++) {
                foreignKeysPart += "FOREIGN KEY" + foreignKeysParts[i];
            }

            for (final Map.Entry<String, String[]> entry : columnNames.entrySet()) {
                // existingColumns becomes the SELECT list for the row copy, each name backquoted
                // and followed by ", ".
                existingColumns.append("`");
                existingColumns.append(entry.getKey());
                existingColumns.append("`");
                existingColumns.append(", ");

                if (columnData.contains(entry.getKey())) {
                    // Example: for categoryName the pattern matches "`categoryName` TEXT" up to
                    // the next comma and puts the declared definition in its place.
                    columnsPart = columnsPart.replaceAll("`?" + entry.getKey() + "`?\\s[^,]+", entry.getValue()[0]);

                    if (entry.getValue()[1].length() > 0) {
                        foreignKeysPart = foreignKeysPart.replaceAll("FOREIGN KEY\\(`?" + entry.getKey() + "`?\\)[^,]+", entry.getValue()[1].substring(0, entry.getValue()[1].length() - 2));
                    }

                    // The column name is the text between the first pair of backquotes. None of
                    // the four declared definitions contains UNIQUE, so with this map the list
                    // stays empty.
                    if (entry.getValue()[0].contains(" UNIQUE")) {
                        unique.add(entry.getValue()[0].split("`")[1]);
                    }
                } else {
                    // Runs before the copy so the new column exists in favorites when the copy
                    // SELECT names it. UNIQUE is stripped because SQLite cannot add a UNIQUE
                    // column this way; a unique index is created after the rebuild instead.
                    pDB.execSQL("ALTER TABLE `favorites` ADD COLUMN " + entry.getValue()[0].replace(" UNIQUE", ""));

                    foreignKeysPart += entry.getValue()[1];
                    columnsPart += entry.getValue()[0] + ", ";
                }
                // Set for every declared column, so with a non-empty map any existing table is
                // rebuilt.
                upgrade = true;
            }

            // Columns found in the table but not declared are appended to the copy list after the
            // declared ones.
            for(final String colName : columnData) {
                if(!columnNames.containsKey(colName)) {
                    existingColumns.append("`");
                    existingColumns.append(colName);
                    existingColumns.append("`");
                    existingColumns.append(", ");
                }
            }

            if(existingColumns.length() > 0) {
                // Removes the trailing ", ", giving for example "`id`, `urlFileName`, `fileName`,
                // `categoryName`".
                existingColumns.delete(existingColumns.length() - 2, existingColumns.length());
            }

            existingSql = columnsPart + foreignKeysPart;
            // Drops the last ", " and closes the definition with ");".
            existingSql = existingSql.substring(0, existingSql.length() - 2) + ");";

            if(upgrade && createTable) {
                pDB.execSQL("BEGIN TRANSACTION;");
                // The rename of the statement depends on the stored text containing exactly
                // "CREATE TABLE favorites".
                pDB.execSQL(existingSql.replace("CREATE TABLE favorites", "CREATE TABLE favorites_backup"));
                pDB.execSQL(String.format("INSERT INTO favorites_backup SELECT %s FROM favorites;", existingColumns));
                pDB.execSQL("DROP TABLE favorites;");
                pDB.execSQL("ALTER TABLE favorites_backup RENAME TO favorites;");
                pDB.execSQL("COMMIT;");
            }


            // Unique indexes are built after the rename, so they end up on the final favorites
            // table; each index is named after its column.
            if(unique.size() > 0) {
                pDB.execSQL("BEGIN TRANSACTION;");
                for(final String uni : unique) {
                    pDB.execSQL(String.format("CREATE UNIQUE INDEX `%s` ON favorites(`%s`);", uni, uni));
                }
                pDB.execSQL("COMMIT;");
            }
        } else {
            // No stored definition was found, so the table is created fresh with the same DDL as
            // onCreate.
            pDB.execSQL(
                    "\n    CREATE TABLE IF NOT EXISTS favorites (\n      `id` INTEGER PRIMARY KEY AUTOINCREMENT,\n      `urlFileName` TEXT,\n      `fileName` TEXT,\n      `categoryName` TEXT\n    );"
            );        }
    }
}
