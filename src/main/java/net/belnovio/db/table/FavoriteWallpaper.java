package net.belnovio.db.table;

/**
 * A favourite wallpaper, one row of the favorites table, read and written by
 * FavoriteWallpaper_DAO.
 */
public class FavoriteWallpaper {
    public long id;
    public String urlFileName;
    public String fileName;
    public String categoryName;
}
