// Stand-in for Meta Audience Network (no registry here serves it): only the members this project calls.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
