package net.belnovio.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initialises the Audience Network SDK before its first ad request.
 */
public class AudienceNetworkInitializeHelper {
    public static void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
