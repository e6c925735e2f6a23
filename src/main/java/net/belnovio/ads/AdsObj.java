/*
 * Holds one session's ads settings as plain fields with getters and setters. Gson fills and writes
 * the fields by reflection, not through the accessors, so each field name is also its JSON key;
 * renaming one stops it being read from the config or from a stored copy.
 */
package net.belnovio.ads;

/**
 * The ads settings of one session, as read from the online config, plus the network that was
 * found to fill ("ADMOB", "FAN", or "" for none). AdsAssistants stores it as JSON with Gson.
 */
public class AdsObj {
    private String ADS_APP_ID;
    private String ADS_ADMOB_BANNER;
    private String ADS_ADMOB_INTERSTITIALS;
    private String ADS_ADMOB_NATIVE;
    private String ADS_ADMOB_APPOPEN;
    /**
     * The tests set it to "native" to get native ad rows in the category list.
     */
    private String ADS_ON;
    /**
     * Like every int here, 0 when the JSON has no such key.
     */
    private int INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE;
    private int MIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE;
    private int INTERSTITIAL_SHOW_MAX_IN_PERIOD;
    private int INTERSTITIAL_SHOW_TIME_PERIOD;
    private int INTERSTITIAL_SHOW_RANDOM;
    /**
     * Null when the JSON lacks the key, like every String field except currentActivatedAds.
     */
    private String ADS_FAN_BANNER;
    private String ADS_FAN_INTERSTITIALS;
    /**
     * Starts as "" (no network filled); Gson builds the object through the implicit no-argument
     * constructor, so this stays "" when the JSON lacks the key.
     */
    private String currentActivatedAds = "";

    /**
     * Setters serve code that builds or edits the object; Gson does not call them.
     */
    public void setADS_APP_ID(String ADS_APP_ID) {
        this.ADS_APP_ID = ADS_APP_ID;
    }

    public String getADS_ADMOB_BANNER() {
        return ADS_ADMOB_BANNER;
    }

    public void setADS_ADMOB_BANNER(String ADS_ADMOB_BANNER) {
        this.ADS_ADMOB_BANNER = ADS_ADMOB_BANNER;
    }

    public String getADS_ADMOB_INTERSTITIALS() {
        return ADS_ADMOB_INTERSTITIALS;
    }

    public void setADS_ADMOB_INTERSTITIALS(String ADS_ADMOB_INTERSTITIALS) {
        this.ADS_ADMOB_INTERSTITIALS = ADS_ADMOB_INTERSTITIALS;
    }

    public String getADS_ADMOB_NATIVE() {
        return ADS_ADMOB_NATIVE;
    }

    public void setADS_ADMOB_NATIVE(String ADS_ADMOB_NATIVE) {
        this.ADS_ADMOB_NATIVE = ADS_ADMOB_NATIVE;
    }

    public void setADS_ADMOB_APPOPEN(String ADS_ADMOB_APPOPEN) {
        this.ADS_ADMOB_APPOPEN = ADS_ADMOB_APPOPEN;
    }

    public String getADS_ON() {
        return ADS_ON;
    }

    public void setADS_ON(String ADS_ON) {
        this.ADS_ON = ADS_ON;
    }

    /**
     * Read as a plain int with no range check, so 0 or negative values pass through.
     */
    public int getINTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE() {
        return INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE;
    }

    public void setINTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE(int INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE) {
        this.INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE = INTERVAL_ITEMS_ON_LIST_BETWEEN_ADSNATIVE;
    }

    public int getMIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE() {
        return MIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE;
    }

    public void setMIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE(int MIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE) {
        this.MIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE = MIN_ITEM_ON_LIST_TO_SHOW_ADSNATIVE;
    }

    public int getINTERSTITIAL_SHOW_MAX_IN_PERIOD() {
        return INTERSTITIAL_SHOW_MAX_IN_PERIOD;
    }

    public void setINTERSTITIAL_SHOW_MAX_IN_PERIOD(int INTERSTITIAL_SHOW_MAX_IN_PERIOD) {
        this.INTERSTITIAL_SHOW_MAX_IN_PERIOD = INTERSTITIAL_SHOW_MAX_IN_PERIOD;
    }

    public int getINTERSTITIAL_SHOW_TIME_PERIOD() {
        return INTERSTITIAL_SHOW_TIME_PERIOD;
    }

    public void setINTERSTITIAL_SHOW_TIME_PERIOD(int INTERSTITIAL_SHOW_TIME_PERIOD) {
        this.INTERSTITIAL_SHOW_TIME_PERIOD = INTERSTITIAL_SHOW_TIME_PERIOD;
    }

    public int getINTERSTITIAL_SHOW_RANDOM() {
        return INTERSTITIAL_SHOW_RANDOM;
    }

    public void setINTERSTITIAL_SHOW_RANDOM(int INTERSTITIAL_SHOW_RANDOM) {
        this.INTERSTITIAL_SHOW_RANDOM = INTERSTITIAL_SHOW_RANDOM;
    }

    public String getADS_FAN_BANNER() {
        return ADS_FAN_BANNER;
    }

    public void setADS_FAN_BANNER(String ADS_FAN_BANNER) {
        this.ADS_FAN_BANNER = ADS_FAN_BANNER;
    }

    public String getADS_FAN_INTERSTITIALS() {
        return ADS_FAN_INTERSTITIALS;
    }

    public void setADS_FAN_INTERSTITIALS(String ADS_FAN_INTERSTITIALS) {
        this.ADS_FAN_INTERSTITIALS = ADS_FAN_INTERSTITIALS;
    }

    /**
     * Returns "" until the fill check or the stored JSON sets another value.
     */
    public String getCurrentActivatedAds() {
        return currentActivatedAds;
    }

    public void setCurrentActivatedAds(String currentActivatedAds) {
        this.currentActivatedAds = currentActivatedAds;
    }
}
