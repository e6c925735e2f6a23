package net.belnovio.ads;

/**
 * Called by AdsAssistants once the online ads config has been handled, loaded or failed.
 */
public interface AdsLoadListener {
    void onConfigLoaded();
}
