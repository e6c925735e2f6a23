/*
 * Holds constant endpoints for fetching wallpaper categories, the latest wallpapers and
 * recommended apps, plus a store developer page; every field is a public static final string that
 * other code reads.
 */
package net.belnovio.config;

public class ContentConfig {
    //API Link
    public static final String LINK_CATEGORY = "https://wallpaper-api.example/?app_id=net.belnovio.autumn_wallpaper&fungsi=category";
    public static final String LINK_LATEST = "https://wallpaper-api.example/?app_id=net.belnovio.autumn_wallpaper&fungsi=latest";

    //Link developer
    public static final String LINK_PLAY_STORE = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    public static final String LIST_WALLPAPER_APP = "";

    //Reccomended
    public static final String RECOMMENDED_APP = "https://wallpaper-api.example/?app_id=net.belnovio.autumn_wallpaper&fungsi=other";

}
