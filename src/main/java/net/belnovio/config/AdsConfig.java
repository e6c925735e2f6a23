package net.belnovio.config;

public class AdsConfig {
    /**
     * Ads Priority
     * 1. ADMOB (just set enable -> "ADMOB")
     * 2. FAN (just set enable -> "FAN")
     */
    public static final String ADS_PRIORITY_NO_1 = "ADMOB"; //ADMOB
    /**
     * Each priority slot holds one of the two network names declared just below, ADS_ADMOB or
     * ADS_FAN.
     */
    public static final String ADS_PRIORITY_NO_2 = "FAN"; //FAN

    public static final String ADS_ADMOB = "ADMOB";
    public static final String ADS_FAN = "FAN";

    /**
     *  PRIOTIRY NUMBER 1: ADMOB PLACEMENT
     */
    public static final String ADS_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADS_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADS_ADMOB_NATIVE = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static final String ADS_ADMOB_INTERSTITIALS = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String ADS_ADMOB_APP_OPEN = "YOUR_ADMOB_APP_OPEN_UNIT_ID";

    /**
     * What type of ads do you want to use?
     */
    public static final String ADS_ON = "banner";
    /**
     * ADS_ON holds the same text as BANNER. To switch to native ads, set it to the value of
     * NATIVE.
     */
    public static final String BANNER = "banner";
    public static final String NATIVE = "native";

    /**
     *  PRIOTIRY NUMBER 2: FAN PLACEMENT
     */
    public static final String ADS_FAN_BANNER = "demo";
    public static final String ADS_FAN_INTERSTITIALS = "demo";

    /**
     *  CONFIGURATION LOADING AD
     */
    public final static int ADS_CONFIGMODE = 1;

    //TESTING DEVICE
    public final static boolean IS_TESTING_DEVICE = false;

    /**
     * Interstitial Configuration
     */
    public final static int INTERSTITIAL_SHOW_RANDOM = 1;
    public final static int INTERSTITIAL_SHOW_MAX_IN_PERIOD = 10;
    public final static int INTERSTITIAL_SHOW_TIME_PERIOD = 60;

    /**
     *  MIN ITEM ON LIST TO SHOW NATIVE
     */
    public static final int MIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE = 5;

    /**
     *  INTERVAL NATIV ADVANCE
     */
    public static final int INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE = 10;

    //JSON NAME
    public static final String JSONARRAY_ADSNAME = "adsonlineconfig";

    /**
     * Constants are read-only settings grouped by feature. Changing a value here changes behaviour
     * app-wide with no other edit.
     */
    public static final boolean SHOW_ANIMATION_CONNECT = false;

    /**
     * If you have an online ads settings from content provider
     */
    public static final String ADS_CONFIGMODE_ONLINE_URL = "https://wallpaper-api.example/?app_id=net.belnovio.autumn_wallpaper&fungsi=setting";

    /**
     * Privacy Policy
     */
    public static final String URL_PRIVACY_POLICY = "https://wallpaper-api.example/?app_id=net.belnovio.autumn_wallpaper&fungsi=privacy";

    /**
     *  NOTIFICATION APP
     */
    public static final String MESSAGE_NOTIF = "New Update is available. Update to the new version to get more benefits and features.";
    /**
     * All endpoints share one host and app_id. Only the fungsi query parameter selects the
     * setting, privacy or notif resource.
     */
    public static final String URL_NOTIF = "https://wallpaper-api.example/?app_id=net.belnovio.autumn_wallpaper&fungsi=notif";
}
